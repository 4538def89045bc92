// Stand-in for the Cytoscape desktop: starts Felix, registers the stand-in services, starts the app's
// activator as Cytoscape does when it starts the bundle, and shows the registered actions in a menu bar
// above a text view of every network.
package stubs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.apache.felix.framework.Felix;
import org.cytoscape.application.CyApplicationManager;
import org.cytoscape.application.swing.AbstractCyAction;
import org.cytoscape.model.CyColumn;
import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyIdentifiable;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNetworkFactory;
import org.cytoscape.model.CyNetworkManager;
import org.cytoscape.model.CyNode;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;

public class Host {
	/** Starts Felix with the stand-in services and then the named bundle activator; returns Felix's context. */
	public static BundleContext start(String activator) throws Exception {
		Felix felix = new Felix(Map.of(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("felix").toString()));
		felix.start();
		BundleContext bc = felix.getBundleContext();
		Cytoscape cytoscape = new Cytoscape();
		bc.registerService(CyApplicationManager.class, cytoscape, null);
		bc.registerService(CyNetworkFactory.class, cytoscape, null);
		bc.registerService(CyNetworkManager.class, cytoscape, null);
		((BundleActivator) Class.forName(activator).getDeclaredConstructor().newInstance()).start(bc);
		return bc;
	}

	/** args[0]: the app's Bundle-Activator. */
	public static void main(String[] args) throws Exception {
		BundleContext bc = start(args[0]);
		CyNetworkManager cnm = bc.getService(bc.getServiceReference(CyNetworkManager.class));
		JMenuBar bar = new JMenuBar();
		Map<String, JMenu> menus = new TreeMap<String, JMenu>();
		for (ServiceReference<?> ref : bc.getServiceReferences(Action.class.getName(), null)) {
			AbstractCyAction action = (AbstractCyAction) bc.getService(ref);
			// The whole preferred menu string names one top-level menu, unlike Cytoscape, which
			// splits it on dots into nested submenus.
			menus.computeIfAbsent(action.getPreferredMenu(), m -> bar.add(new JMenu(m))).add(action);
		}
		JTextArea view = new JTextArea(30, 100);
		view.setEditable(false);
		JFrame frame = new JFrame("Cytoscape stand-in");
		frame.addWindowFocusListener(new WindowAdapter() {
			public void windowGainedFocus(WindowEvent e) {
				view.setText(describe(cnm));
			}
		});
		frame.setJMenuBar(bar);
		frame.add(new JScrollPane(view));
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	static String describe(CyNetworkManager cnm) {
		StringBuilder text = new StringBuilder();
		for (CyNetwork net : cnm.getNetworkSet()) {
			text.append("network ").append(net.getRow(net).get("name", String.class)).append('\n');
			for (CyNode node : net.getNodeList())
				text.append("  node").append(cells(net, node)).append('\n');
			for (CyEdge edge : net.getEdgeList())
				text.append("  edge ").append(net.getRow(edge.getSource()).get("name", String.class)).append(" - ")
						.append(net.getRow(edge.getTarget()).get("name", String.class)).append(cells(net, edge)).append('\n');
		}
		return text.toString();
	}

	private static String cells(CyNetwork net, CyIdentifiable entry) {
		StringBuilder text = new StringBuilder();
		for (CyColumn column : (entry instanceof CyNode ? net.getDefaultNodeTable() : net.getDefaultEdgeTable()).getColumns())
			text.append(" | ").append(column.getName()).append('=').append(net.getRow(entry).get(column.getName(), Object.class));
		return text.toString();
	}
}
