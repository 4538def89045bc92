/*
 * Runs AllRequest on the sample database into a new network and compares the sorted node names and
 * edges.
 */
package galvenix.ncinetview.internal.request;

import static org.junit.Assert.assertEquals;

import galvenix.ncinetview.internal.SampleDb;

import org.cytoscape.model.CyNetwork;
import org.junit.Test;

public class AllRequestTest {
	private static AllRequest request() throws Exception {
		SampleDb.load();
		AllRequest req = new AllRequest();
		req.network = SampleDb.newNetwork();
		return req;
	}

	@Test
	public void oneTickedKindAddsItsNeighboursAndTheirRelationsWithNcrnas() throws Exception {
		AllRequest req = request();
		req.addGene = true;
		req.solve();
		CyNetwork net = req.network;
		// TP53 and PTEN come in as gene neighbours; DISEASE is not ticked, so disease relations
		// stay out.
		assertEquals("[MALAT1, MIR21, PTEN, TP53, hsa-let-7a]", SampleDb.nodes(net).toString());
		assertEquals("[MIR21 - PTEN: strong 18668037 miRTarBase@7.0, MIR21 - hsa-let-7a: weak 22000001 miRBase@22, "
				+ "hsa-let-7a - TP53: strong 22000002 miRTarBase@7.0]", SampleDb.edges(net).toString());
	}

	@Test
	public void noTickedKindGivesOnlyNcrnasAndTheirRelations() throws Exception {
		AllRequest req = request();
		req.solve();
		// Without ticks, only the three ncRNAs appear, with the one relation between two of them.
		assertEquals("[MALAT1, MIR21, hsa-let-7a]", SampleDb.nodes(req.network).toString());
		assertEquals("[MIR21 - hsa-let-7a: weak 22000001 miRBase@22]", SampleDb.edges(req.network).toString());
	}
}
