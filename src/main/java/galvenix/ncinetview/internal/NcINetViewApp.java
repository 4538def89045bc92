/*
 * Process-wide singleton holding the bundle context, the activator and the Cytoscape network
 * services that CyActivator.start stores, plus helpers that create uniquely named networks.
 * createNewNetwork collects the names of existing networks, picks the first base-N name not in
 * use, then creates, names and registers a network. Calling it before those services are set
 * dereferences null fields and throws.
 */
package galvenix.ncinetview.internal;

import java.util.Set;
import java.util.TreeSet;

import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNetworkFactory;
import org.cytoscape.model.CyNetworkManager;
import org.osgi.framework.BundleContext;

public class NcINetViewApp {
	private static NcINetViewApp app = new NcINetViewApp();
	
	private NcINetViewApp() {
		;
	}
	
	public static NcINetViewApp app() {
		return app;
	}
	
	private BundleContext bc = null;
	
	public void setBundleContext(BundleContext bc) {
		this.bc = bc;
	}
	
	public BundleContext bc() {
		return this.bc;
	}
	
	private CyActivator ca = null;
	
	public void setCyActivator(CyActivator ca) {
		this.ca = ca;
	}
	
	public CyActivator ca() {
		return this.ca;
	}
	
	public CyNetworkManager cnm = null;
	public CyNetworkFactory networkFactory = null;
	public CyNetworkManager networkManager = null;

	/**
	 * Public and static, so callers may change the default base used by the no-argument
	 * createNewNetwork.
	 */
	public static String baseNewNetName = "ncINetView";
	
	public CyNetwork createNewNetwork() {
		return createNewNetwork(baseNewNetName);
	}
	
	public CyNetwork createNewNetwork(String base) {
		Set<String> names = new TreeSet<String>();
		
		for(CyNetwork net : this.cnm.getNetworkSet()) {
			names.add(net.getRow(net).get("name", String.class));
		}
		
		// first unused numeric suffix for the base name
		int i;
		// With ncINetView-0 and ncINetView-2 already present, i stops at 1, giving ncINetView-1.
		for(i = 0; names.contains(base+"-"+i); ++i)
			;
		
		CyNetwork net = this.networkFactory.createNetwork();
		net.getRow(net).set("name",base+"-"+i);
		this.networkManager.addNetwork(net);
		return net;
	}
}
