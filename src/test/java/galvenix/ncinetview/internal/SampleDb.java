package galvenix.ncinetview.internal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import galvenix.ncinetview.internal.cy.CyUtils;
import galvenix.ncinetview.internal.owrapper.ORDB;

import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.CyRow;

import stubs.Cytoscape;
import stubs.SampleLoader;

/**
 * Loads the schema and the sample into the configured database once per test run, and reads
 * networks back as sorted text.
 */
public class SampleDb {
	/**
	 * Read and set only inside the synchronized load, so concurrent tests load the sample once per
	 * JVM.
	 */
	private static boolean loaded = false;

	public static synchronized void load() throws IOException {
		if(!loaded) {
			ORDB o = new ORDB();
			// The URL and the database name are joined with '/'. The schema is loaded before the
			// sample.
			SampleLoader.load(o.CONNECTION_URL+"/"+o.DB_NAME, o.CONNECTION_USER, o.CONNECTION_PASSW, "db/schema.osql", "stubs/sample.osql");
			loaded = true;
		}
	}

	public static CyNetwork newNetwork() {
		return new Cytoscape().createNetwork();
	}

	public static List<String> nodes(CyNetwork net) {
		List<String> names = new ArrayList<String>();
		for(CyNode node : net.getNodeList()) names.add(net.getRow(node).get("name", String.class));
		// Sorted, so tests compare text without depending on node order.
		Collections.sort(names);
		return names;
	}

	/** Each edge as "tail name - head name: level pubmed source", checking that it has its ORID and support. */
	public static List<String> edges(CyNetwork net) {
		List<String> edges = new ArrayList<String>();
		for(CyEdge edge : net.getEdgeList()) {
			CyRow row = net.getRow(edge);
			// Every added edge must carry its ORID and a support value. One without fails the test
			// at once.
			if(row.get(CyUtils.ORIDEdgeColumnName, String.class) == null || row.get("support", String.class) == null)
				throw new AssertionError("edge without ORID or support");
			edges.add(net.getRow(edge.getSource()).get("name", String.class)+" - "+net.getRow(edge.getTarget()).get("name", String.class)
					+": "+row.get("level", String.class)+" "+row.get("pubmed", String.class)+" "+row.get("source", String.class));
		}
		// Sorted for the same reason as nodes.
		Collections.sort(edges);
		return edges;
	}
}
