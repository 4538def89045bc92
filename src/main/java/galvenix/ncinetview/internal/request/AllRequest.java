/*
 * Builds the ncRNA network in one pass over the database. Every ncRNA vertex becomes a node first.
 * Then each ncRNA's neighbours of the chosen kinds are added once. Finally, only the relations
 * whose two ends both have nodes go to ListRequest.addRelations, together with the vertex-to-node
 * map. The four flags and the network must be set before solve, which opens and closes its own
 * ORDB.
 */
package galvenix.ncinetview.internal.request;

import com.tinkerpop.blueprints.Direction;
import com.tinkerpop.blueprints.Edge;
import com.tinkerpop.blueprints.Vertex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import galvenix.ncinetview.internal.cy.CyUtils;
import galvenix.ncinetview.internal.owrapper.EntityType;
import galvenix.ncinetview.internal.owrapper.ORDB;

import org.cytoscape.model.CyColumn;
import org.cytoscape.model.CyNetwork;

/**
 * Fills a network with every ncRNA of the database, its neighbours of the ticked kinds (ncRNAs
 * always) and the relations between an ncRNA and those neighbours.
 */
public class AllRequest {

    /**
     * Must be set before solve; it receives the default and ORID columns as well as the nodes and
     * edges.
     */
    public CyNetwork network = null;
    public boolean addRNA = false;
    public boolean addGene = false;
    public boolean addDisease = false;
    public boolean addOthers = false;

    public void solve() {
        ORDB ordb = new ORDB();
        ordb.open();

        CyUtils.addDefaultColumns(network);
        CyUtils.addORIDColumns(network);
        CyColumn typeCol = network.getDefaultNodeTable().getColumn(CyUtils.DefaultTypeColumnName);
        CyColumn aliasesCol = network.getDefaultNodeTable().getColumn(CyUtils.DefaultAliasesColumnName);

        // NCRNA is listed whatever the flags are, so relations between two ncRNAs always pass the
        // both-ends check below.
        Collection<EntityType> kinds = new LinkedList<EntityType>();
        kinds.add(EntityType.NCRNA);
        if (addRNA) {
            kinds.add(EntityType.RNA);
        }
        if (addGene) {
            kinds.add(EntityType.GENE);
        }
        if (addDisease) {
            kinds.add(EntityType.DISEASE);
        }
        if (addOthers) {
            kinds.add(EntityType.OTHERS);
        }

        // Each vertex becomes one node, mapped as ListRequest maps them for the edge pass.
        Map<Vertex, Set<Long>> ov2cy = new TreeMap<Vertex, Set<Long>>();
        // All ncRNAs get nodes before any neighbour pass, so an ncRNA met as a neighbour is
        // already in ov2cy and is not added twice.
        Collection<Vertex> ncrnas = new ArrayList<Vertex>();
        for (Vertex v : ordb.getEntitiesOfType(EntityType.NCRNA)) {
            ncrnas.add(v);
            addNode(ordb, v, typeCol, aliasesCol, ov2cy);
        }
        // A TreeSet, because a relation between two ncRNAs is met once from each end. With only
        // genes ticked, a relation from TP53 to a disease is never scanned, and one from an ncRNA
        // to a disease fails the check.
        Collection<Edge> relations = new TreeSet<Edge>();
        for (Vertex v : ncrnas) {
            for (Vertex n : ordb.getEntityNeighbors(v, kinds)) {
                if (!ov2cy.containsKey(n)) {
                    addNode(ordb, n, typeCol, aliasesCol, ov2cy);
                }
            }
            for (Edge ed : ordb.getEntityRelations(v)) {
                if (ov2cy.containsKey(ed.getVertex(Direction.OUT)) && ov2cy.containsKey(ed.getVertex(Direction.IN))) {
                    relations.add(ed);
                }
            }
        }
        ListRequest.addRelations(ordb, network, relations, ov2cy);

        ordb.close();
    }

    private void addNode(ORDB ordb, Vertex v, CyColumn typeCol, CyColumn aliasesCol, Map<Vertex, Set<Long>> ov2cy) {
        Set<Long> nodes = new TreeSet<Long>();
        // The set holds just this node's SUID; ColumnRequest fills the same map shape with
        // possibly several nodes per vertex.
        nodes.add(CyUtils.addEntityToNetwork(ordb, v, network, typeCol, aliasesCol).getSUID());
        ov2cy.put(v, nodes);
    }
}
