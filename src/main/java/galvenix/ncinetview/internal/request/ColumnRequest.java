/*
 * Matches each node to database entities through the aliases in its chosen column, then adds the
 * relations among all matched entities as edges through ListRequest.addRelations. The ORID columns
 * are added before ORDB is opened, and ORDB is closed at the end.
 */
package galvenix.ncinetview.internal.request;

import com.tinkerpop.blueprints.Vertex;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import galvenix.ncinetview.internal.cy.CyUtils;
import galvenix.ncinetview.internal.owrapper.ORDB;
import galvenix.ncinetview.internal.owrapper.RID;

import org.cytoscape.model.CyColumn;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;

/**
 * Adds the database's relations between the nodes of a network as edges. Each node's entities are
 * found by the aliases in its aliasesCol cell.
 */
public class ColumnRequest {

    public CyNetwork network = null;
    public CyColumn aliasesCol = null;

    public void solve() {
        CyUtils.addORIDColumns(network);

        ORDB ordb = new ORDB();
        ordb.open();

        Map<Vertex, Set<Long>> ov2cy = new TreeMap<Vertex, Set<Long>>();
        for (CyNode node : network.getNodeList()) {
            Collection<String> aliases = CyUtils.getStringValues(network.getRow(node), aliasesCol);
            if (aliases == null) {
                continue;
            }
            // A null type leaves bare aliases untyped, so they match entities of any type. One
            // vertex can collect several node SUIDs, and one node can match several vertices.
            for (Vertex v : ordb.getEntities(RID.getRIDs(aliases, null))) {
                ov2cy.computeIfAbsent(v, k -> new TreeSet<Long>()).add(node.getSUID());
            }
        }
        ListRequest.addRelations(ordb, network, ordb.getRelationsAmong(ov2cy.keySet()), ov2cy);

        ordb.close();
    }
}
