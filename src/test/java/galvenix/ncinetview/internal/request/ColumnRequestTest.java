/*
 * Builds networks whose node names equal the text in an ids column, either String or list of
 * String. It runs ColumnRequest twice and checks the edges, and that the second run adds none.
 */
package galvenix.ncinetview.internal.request;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import galvenix.ncinetview.internal.SampleDb;

import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.junit.Test;

public class ColumnRequestTest {
	private static CyNetwork network(boolean listColumn, String... aliases) {
		CyNetwork net = SampleDb.newNetwork();
		if(listColumn) net.getDefaultNodeTable().createListColumn("ids", String.class, false);
		else net.getDefaultNodeTable().createColumn("ids", String.class, false);
		for(String alias : aliases) {
			CyNode node = net.addNode();
			net.getRow(node).set("name", alias);
			// A list column gets the text split on spaces, so "MIR21 hsa-mir-21" gives two aliases
			// for one node.
			net.getRow(node).set("ids", listColumn ? Arrays.asList(alias.split(" ")) : alias);
		}
		return net;
	}

	private static void addEdgesTwice(CyNetwork net, String... edges) {
		ColumnRequest req = new ColumnRequest();
		req.network = net;
		req.aliasesCol = net.getDefaultNodeTable().getColumn("ids");
		req.solve();
		assertEquals(Arrays.asList(edges), SampleDb.edges(net));
		req.solve();
		assertEquals(edges.length, net.getEdgeList().size());
	}

	@Test
	public void relationsAmongNodesOfAStringColumnAreAddedOnce() throws Exception {
		SampleDb.load();
		// NOPE finds no entity, so its node gets no edge.
		addEdgesTwice(network(false, "hsa-let-7a", "PTEN", "TP53", "hsa-mir-21", "NOPE"),
				"hsa-let-7a - TP53: strong 22000002 miRTarBase@7.0",
				"hsa-mir-21 - PTEN: strong 18668037 miRTarBase@7.0",
				"hsa-mir-21 - hsa-let-7a: weak 22000001 miRBase@22");
	}

	@Test
	public void relationsAmongNodesOfAListColumnAreAddedOnce() throws Exception {
		SampleDb.load();
		// The list column lets one node carry several aliases; NOPE beside a typed, sourced alias
		// adds nothing, and each relation is still added once.
		addEdgesTwice(network(true, "MIR21 hsa-mir-21", "GENE:TP53", "DISEASE:DO@2018:DOID:3070 NOPE"),
				"GENE:TP53 - DISEASE:DO@2018:DOID:3070 NOPE: strong 22000006 DO@2018",
				"MIR21 hsa-mir-21 - DISEASE:DO@2018:DOID:3070 NOPE: strong 22000003 DO@2018");
	}
}
