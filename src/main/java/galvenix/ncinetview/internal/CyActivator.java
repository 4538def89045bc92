/*
 * Cytoscape bundle activator. On start it registers the menu action as a service, then hands the
 * bundle context, the activator itself and the network manager and factory services to the shared
 * NcINetViewApp singleton. That singleton can only create networks once these services have been
 * stored.
 */
package galvenix.ncinetview.internal;

import java.util.Properties;

import org.cytoscape.application.CyApplicationManager;
import org.cytoscape.model.CyNetworkFactory;
import org.cytoscape.model.CyNetworkManager;
import org.cytoscape.service.util.AbstractCyActivator;
import org.osgi.framework.BundleContext;

public class CyActivator extends AbstractCyActivator {
	public CyActivator() {
		super();
	}

	public void start(BundleContext bc) throws Exception {
		System.setProperty("org.osgi.framework.bootdelegation", "sun.misc");
		CyApplicationManager cyApplicationManager = getService(bc,CyApplicationManager.class);

		//register menu
		MenuAction menu = new MenuAction(cyApplicationManager,"ncINetView ");
		
		// Empty properties, so the menu action is registered with no service properties.
		Properties prop = new Properties();
		
		registerAllServices(bc, menu, prop);
		
		NcINetViewApp.app().setBundleContext(bc);
		NcINetViewApp.app().setCyActivator(this);
		
		// cnm and networkManager both get the same CyNetworkManager service. createNewNetwork
		// reads existing names from the first and adds the new network through the second.
		NcINetViewApp.app().cnm = getService(bc,CyNetworkManager.class);
		
		NcINetViewApp.app().networkFactory = getService(bc,CyNetworkFactory.class);
		NcINetViewApp.app().networkManager = getService(bc,CyNetworkManager.class);
	}
}
