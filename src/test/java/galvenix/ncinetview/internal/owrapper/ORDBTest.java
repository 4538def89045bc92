/*
 * Checks alias lookup against the sample database, which is loaded once per run, with a fresh
 * connection per test.
 */
package galvenix.ncinetview.internal.owrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tinkerpop.blueprints.Vertex;

import galvenix.ncinetview.internal.SampleDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ORDBTest {
	private ORDB ordb = new ORDB();

	@Before
	public void open() throws Exception {
		SampleDb.load();
		ordb.open();
	}

	@After
	public void close() {
		ordb.close();
	}

	private String aliasesFound(String text) {
		// Text to RID, RID to entity vertices, vertices back to all their typed, sourced aliases,
		// printed as a list.
		return ordb.getRIDs(ordb.getEntities(RID.get(text))).toString();
	}

	@Test
	public void eachTextFormFindsItsEntities() {
		// A bare alias matches every type, a typed one only its own type, and a source that does
		// not match finds nothing.
		assertEquals("[GENE:Ensembl@95:MALAT1, NCRNA:HGNC@2019:MALAT1]", aliasesFound("MALAT1"));
		assertEquals("[GENE:Ensembl@95:MALAT1]", aliasesFound("GENE:MALAT1"));
		assertEquals("[NCRNA:HGNC@2019:MALAT1]", aliasesFound(" NCRNA:HGNC@2019:MALAT1 "));
		assertEquals("[]", aliasesFound("NCRNA:Ensembl@95:MALAT1"));
		assertEquals("[NCRNA:HGNC@2019:MIR21, NCRNA:miRBase@22:hsa-mir-21]", aliasesFound("hsa-mir-21"));
		// DOID is not an EntityType, so RID.get keeps DOID:3070 whole as a bare alias.
		assertEquals("[DISEASE:DO@2018:DOID:3070]", aliasesFound("DOID:3070"));
		assertEquals("[DISEASE:DO@2018:DOID:3070]", aliasesFound("DISEASE:DOID:3070"));
		Vertex tp53 = ordb.getEntities(RID.get("TP53")).iterator().next();
		// The vertex's own id, as text, finds just that entity again.
		assertEquals("[GENE:HGNC@2019:TP53]", aliasesFound(tp53.getId().toString()));
	}

	@Test
	public void aliasesOfEveryEntityFindItAgain() {
		int aliases = 0;
		for(EntityType etype : EntityType.values()) {
			for(Vertex entity : ordb.getEntitiesOfType(etype)) {
				for(RID rid : ordb.getRIDs(entity)) {
					assertEquals(etype, rid.etype);
					// Each alias must survive toString and RID.get unchanged and find its entity,
					// both typed and bare.
					RID typed = RID.get(rid.toString());
					assertEquals(rid, typed);
					assertEquals(entity, ordb.getEntities(typed).iterator().next());
					assertTrue(ordb.getEntities(RID.get(rid.id)).contains(entity));
					++aliases;
				}
			}
		}
		assertEquals(10, aliases);
	}

	@Test
	public void unknownAliasFindsNothingAndBlankIsNull() {
		assertEquals("[]", aliasesFound("NOPE"));
		assertEquals("[]", aliasesFound("GENE:hsa-mir-21"));
		assertNull(RID.get("  "));
		assertNull(RID.get(null));
	}
}
