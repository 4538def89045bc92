/*
 * Checks the path from a search over groups of aliases to the network: search gives one result per
 * group, the test keeps only the results still marked selected, and addToNetwork adds them.
 * addToNetwork needs the request's network, type column, alias column and expand flags set first.
 * With both flags set, it also adds a disease linked to the kept entities and the edges to it.
 * Repeating the call must add no edges, and a network whose columns are newly created must still
 * get every alias.
 */
package galvenix.ncinetview.internal.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;

import galvenix.ncinetview.internal.SampleDb;
import galvenix.ncinetview.internal.cy.CyUtils;
import galvenix.ncinetview.internal.ui.ListResultPanel;

import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.CyRow;
import org.junit.Test;

public class ListRequestTest {
	@Test
	public void keptGroupsAreAddedWithTickedNeighboursAndTheirRelationsOnce() throws Exception {
		// Runs before search, which looks the aliases up in this sample data.
		SampleDb.load();
		ListRequest req = new ListRequest();
		List<Collection<String>> groups = new ArrayList<Collection<String>>();
		groups.add(Arrays.asList("hsa-mir-21", "MIR21"));
		groups.add(Arrays.asList("GENE:HGNC@2019:TP53"));
		groups.add(Arrays.asList("cisplatin"));
		// The assertions pick results by position, so they rely on results coming back in the
		// order of the groups.
		List<ListRequestResult> results = new ArrayList<ListRequestResult>(req.search(groups));
		assertEquals("[NCRNA:HGNC@2019:MIR21, NCRNA:miRBase@22:hsa-mir-21]", results.get(0).allAliases.toString());
		// Both aliases of the first group lead to a single entity.
		assertEquals(1, results.get(0).entitiesRIDs.size());
		assertEquals("[GENE:HGNC@2019:TP53]", results.get(1).allAliases.toString());

		// As the "Add nodes" tab does: each result gets a ListResultPanel, whose box the user unticks
		// for the third, and only the results still ticked are added.
		for(ListRequestResult r : results) new ListResultPanel(Color.WHITE, r);
		// Its labels list one alias a line: the two input aliases and the heading take three.
		JLabel inputAliases = (JLabel)((Container)new ListResultPanel(Color.WHITE, results.get(0)).getComponent(1)).getComponent(0);
		// Taller than two one-line labels, so the label shows at least three lines.
		assertTrue(inputAliases.getPreferredSize().height > 2 * new JLabel("x").getPreferredSize().height);
		results.get(2).selected = false;
		List<ListRequestResult> kept = new ArrayList<ListRequestResult>();
		for(ListRequestResult r : results) if(r.selected) kept.add(r);

		CyNetwork net = SampleDb.newNetwork();
		CyUtils.addDefaultColumns(net);
		req.network = net;
		req.sourceTypeCol = net.getDefaultNodeTable().getColumn(CyUtils.DefaultTypeColumnName);
		req.sourceNameCol = net.getDefaultNodeTable().getColumn(CyUtils.DefaultAliasesColumnName);
		// With both flags set, DOID:3070, which is linked to both kept entities, becomes a third
		// node.
		req.expand = true;
		req.expandWithDisease = true;
		req.addToNetwork(kept);

		assertEquals("[DOID:3070, GENE:HGNC@2019:TP53, NCRNA:HGNC@2019:MIR21]", SampleDb.nodes(net).toString());
		for(CyNode node : net.getNodeList()) {
			CyRow row = net.getRow(node);
			List<String> aliases = row.getList(CyUtils.DefaultAliasesColumnName, String.class);
			if(row.get("name", String.class).equals("DOID:3070")) {
				assertEquals("DISEASE", row.get(CyUtils.DefaultTypeColumnName, String.class));
				assertEquals("[DISEASE:DO@2018:DOID:3070]", aliases.toString());
			} else {
				// The node with two aliases comes from the MIR21 result and the other from the
				// TP53 result.
				assertEquals(results.get(aliases.size() == 2 ? 0 : 1).allAliases.toString(), aliases.toString());
			}
			// Each node, the disease included, holds exactly one ORID.
			assertEquals(1, row.getList(CyUtils.ORIDNodeColumnName, String.class).size());
		}
		List<String> edges = Arrays.asList(
				"GENE:HGNC@2019:TP53 - DOID:3070: strong 22000006 DO@2018",
				"NCRNA:HGNC@2019:MIR21 - DOID:3070: strong 22000003 DO@2018");
		assertEquals(edges, SampleDb.edges(net));

		// Adding the same results a second time must not duplicate the two edges.
		req.addToNetwork(kept);
		assertEquals(2, net.getEdgeList().size());

		// An existing network without the default columns gets new ones; the aliases keep all.
		net = SampleDb.newNetwork();
		req.network = net;
		// The type and aliases go into these newly created columns, not the defaults.
		req.sourceTypeCol = CyUtils.createTypeColumn(net);
		req.sourceNameCol = CyUtils.createAliasesColumn(net);
		req.addToNetwork(kept.subList(0, 1));
		assertEquals(results.get(0).allAliases.toString(), CyUtils.getStringValues(net.getRow(net.getNodeList().get(0)), req.sourceNameCol).toString());
	}
}
