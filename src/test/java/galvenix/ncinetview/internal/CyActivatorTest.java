/*
 * Starts a stub host with the activator and checks the registered menu action and how new networks
 * are named.
 */
package galvenix.ncinetview.internal;

import static org.junit.Assert.assertEquals;

import javax.swing.Action;

import org.cytoscape.application.swing.AbstractCyAction;
import org.cytoscape.model.CyNetwork;
import org.junit.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

import stubs.Host;

public class CyActivatorTest {
	@Test
	public void startRegistersTheMenuAndNamesNetworksByLowestFreeSuffix() throws Exception {
		BundleContext bc = Host.start(CyActivator.class.getName());

		ServiceReference<?>[] refs = bc.getServiceReferences(Action.class.getName(), null);
		assertEquals(1, refs.length);
		AbstractCyAction menu = (AbstractCyAction) bc.getService(refs[0]);
		assertEquals("Apps", menu.getPreferredMenu());
		assertEquals("ncINetView ", menu.getValue(Action.NAME));

		NcINetViewApp app = NcINetViewApp.app();
		CyNetwork taken = app.networkFactory.createNetwork();
		// With base-1 taken, createNewNetwork picks the lowest free suffix: 0 first, then 2, since
		// 0 is now taken too.
		taken.getRow(taken).set("name", "base-1");
		app.networkManager.addNetwork(taken);
		assertEquals("base-0", name(app.createNewNetwork("base")));
		assertEquals("base-2", name(app.createNewNetwork("base")));
		assertEquals("ncINetView-0", name(app.createNewNetwork()));
		// The taken network plus the three created ones, so each created network is registered.
		assertEquals(4, app.cnm.getNetworkSet().size());
	}

	private static String name(CyNetwork net) {
		return net.getRow(net).get("name", String.class);
	}
}
