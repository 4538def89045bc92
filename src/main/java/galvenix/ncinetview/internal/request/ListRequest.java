/*
 * Looks up groups of alias strings in the ORDB graph database and writes the matches into a
 * Cytoscape network. searchOne turns one group into a ListRequestResult holding the IDs of the
 * matched entity vertices and every alias RID of those entities, and search does this for each
 * group. addToNetwork then runs three steps on one open database: it adds one node per result,
 * optionally adds neighbour nodes of the chosen entity types, and adds edges for the relations
 * among all mapped vertices. The ov2cy map, from vertex to node SUIDs, carries the node steps'
 * output into the edge step.
 */
package galvenix.ncinetview.internal.request;

import com.tinkerpop.blueprints.Direction;
import com.tinkerpop.blueprints.Edge;
import com.tinkerpop.blueprints.Vertex;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import galvenix.ncinetview.internal.cy.CyUtils;
import galvenix.ncinetview.internal.owrapper.EntityType;
import galvenix.ncinetview.internal.owrapper.ORDB;
import galvenix.ncinetview.internal.owrapper.RID;
import galvenix.ncinetview.internal.owrapper.RelationFields;

import org.cytoscape.model.CyColumn;
import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.CyRow;

public class ListRequest {

    /**
     * network and both source columns must be set before addToNetwork, which otherwise returns
     * without touching the network.
     */
    public CyNetwork network = null;
    public CyColumn sourceTypeCol = null;
    public CyColumn sourceNameCol = null;
    /**
     * expand gates the neighbour step, and the expandWith flags choose which entity types that
     * step collects.
     */
    public boolean expand = false;
    public boolean expandWithNcrna = false;
    public boolean expandWithRna = false;
    public boolean expandWithGene = false;
    public boolean expandWithDisease = false;
    public boolean expandWithOthers = false;

    public ListRequest() {
    }

    /**
     * Returns one result per inner collection, in iteration order; each searchOne call opens and
     * closes its own database connection.
     */
    public Collection<ListRequestResult> search(Collection<Collection<String>> aliases) {
        Collection<ListRequestResult> ress = new LinkedList<ListRequestResult>();
        for (Collection<String> as : aliases) {
            ress.add(searchOne(as));
        }
        return ress;
    }

    /**
     * TreeSets drop duplicate IDs and aliases and keep them sorted. inputAliases stores the
     * caller's collection as given.
     */
    public ListRequestResult searchOne(Collection<String> aliases) {
        Set<String> fAliases = new TreeSet<String>();
        Set<String> fRIDs = new TreeSet<String>();

        ORDB ordb = new ORDB();
        ordb.open();

        for (String alias : aliases) {
            // An alias for which RID.get gives null is skipped, so a group with no resolvable
            // alias yields a result with empty sets.
            RID rid = RID.get(alias);
            if (rid != null) {
                Collection<Vertex> entities = ordb.getEntities(rid);
                for (Vertex v : entities) {
                    fRIDs.add(v.getId().toString());
                }
                // Aliases are gathered from every matched entity, so allAliases can hold aliases
                // that were not in the input.
                Collection<RID> rids = ordb.getRIDs(entities);
                for (RID r : rids) {
                    fAliases.add(r.toString());
                }
            }
        }

        ordb.close();

        ListRequestResult res = new ListRequestResult();
        res.inputAliases = aliases;
        res.allAliases = fAliases;
        res.entitiesRIDs = fRIDs;
        return res;
    }

    public void addToNetwork(Collection<ListRequestResult> lrrs) {
        if (lrrs == null || lrrs.size() <= 0 || null == network
                || null == sourceTypeCol || null == sourceNameCol) {
            return;
        }

        // The ORID columns must exist before addRelations, which both searches and writes the ORID
        // edge column.
        CyUtils.addORIDColumns(network);

        ORDB ordb = new ORDB();
        ordb.open();

        System.out.println("retrieving nodes...");
        // cy2ov maps a node SUID to its vertices and ov2cy maps a vertex to its node SUIDs; as
        // TreeMap and TreeSet keys, vertices must be Comparable.
        Map<Long, Set<Vertex>> cy2ov = new TreeMap<Long, Set<Vertex>>();
        Map<Vertex, Set<Long>> ov2cy = new TreeMap<Vertex, Set<Long>>();

        for (ListRequestResult lrr : lrrs) {
            // Turns the stored entity ID strings back into RIDs so the vertices can be fetched
            // again on this connection.
            Collection<RID> rids = RID.getRIDs(lrr.entitiesRIDs, null);
            Collection<Vertex> ents = ordb.getEntities(rids);

            // A result whose entities are not found gets no node.
            if (ents != null && ents.size() > 0) {
                // All entities of one result share a single node: for entities A and B and node n,
                // ov2cy gets A→{n} and B→{n}, and cy2ov gets n→{A,B}. If A also belongs to a
                // second result with node m, A→{n,m}.
                CyNode cnode = CyUtils.addEntityToNetwork(
                        lrr.allAliases, ents, ordb, network,
                        sourceTypeCol, sourceNameCol);
                Long rowId = cnode.getSUID();
                for (Vertex v : ents) {
                    Set<Long> nodes = ov2cy.get(v);
                    if (nodes == null) {
                        nodes = new TreeSet<Long>();
                        ov2cy.put(v, nodes);
                    }
                    Set<Vertex> verts = cy2ov.get(rowId);
                    if (verts == null) {
                        verts = new TreeSet<Vertex>();
                        cy2ov.put(rowId, verts);
                    }
                    nodes.add(rowId);
                    verts.add(v);
                }
            }

        }

        System.out.println("retrieving neighbours...");
        if (expand) {
            Set<Integer> neighTypes = new TreeSet<Integer>();
            if (expand) {
                if (expandWithNcrna) {
                    // Each selected category adds its database type code to the set passed to the
                    // neighbour query.
                    neighTypes.add(ordb.getOEntityType(EntityType.NCRNA));
                }
                if (expandWithRna) {
                    neighTypes.add(ordb.getOEntityType(EntityType.RNA));
                }
                if (expandWithGene) {
                    neighTypes.add(ordb.getOEntityType(EntityType.GENE));
                }
                if (expandWithDisease) {
                    neighTypes.add(ordb.getOEntityType(EntityType.DISEASE));
                }
                if (expandWithOthers) {
                    neighTypes.add(ordb.getOEntityType(EntityType.OTHERS));
                }
            }

            // New neighbours go into toAdd rather than ov2cy because changing ov2cy while
            // iterating its keySet would throw ConcurrentModificationException; it also keeps
            // expansion to one hop from the first-step vertices.
            Map<Vertex, Set<Long>> toAdd = new TreeMap<Vertex, Set<Long>>();
            for (Vertex v : ov2cy.keySet()) {
                Collection<Vertex> neighs = ordb.getEntityNeighborsByClusters(v, neighTypes);
                for (Vertex n : neighs) {
                    // Skips vertices already placed in the first step or earlier in this loop, so
                    // a neighbour shared by two seeds gets one node.
                    if (!ov2cy.containsKey(n) && !toAdd.containsKey(n)) {
                        // Each neighbour gets its own node holding just that vertex.
                        CyNode cnode = CyUtils.addEntityToNetwork(ordb, n, network, sourceTypeCol, sourceNameCol);
                        Set<Long> nodes = toAdd.get(n);
                        if (nodes == null) {
                            nodes = new TreeSet<Long>();
                            toAdd.put(n, nodes);
                        }
                        Set<Vertex> verts = cy2ov.get(cnode.getSUID());
                        if (verts == null) {
                            verts = new TreeSet<Vertex>();
                            cy2ov.put(cnode.getSUID(), verts);
                        }
                        nodes.add(cnode.getSUID());
                        verts.add(n);
                    }
                }
            }
            // Merged so the edge step also covers neighbour vertices.
            ov2cy.putAll(toAdd);
            toAdd = null;
        }

        System.out.println("retrieving edges...");
        // Relations are requested among every mapped vertex, seeds and neighbours alike.
        addRelations(ordb, network, ordb.getRelationsAmong(ov2cy.keySet()), ov2cy);

        ordb.close();
    }

    /**
     * Adds each database relation as edges between the nodes that ov2cy maps its two ends to,
     * with its fields and ORID. The network needs the ORID columns (CyUtils.addORIDColumns).
     */
    public static void addRelations(ORDB ordb, CyNetwork network, Collection<Edge> relations,
            Map<Vertex, Set<Long>> ov2cy) {
        for (Edge ed : relations) {
            RelationFields rfs = ordb.getFields(ed);
            // A relation whose ORID already appears in the edge table is skipped, so repeated
            // imports don't duplicate edges.
            Collection<CyRow> matchingRows = network.getDefaultEdgeTable().getMatchingRows(CyUtils.ORIDEdgeColumnName, ed.getId().toString());

            if (matchingRows.isEmpty()) {
                // Both ends must be keys of ov2cy. Each end may map to several nodes, so one
                // relation becomes one edge per source-target pair: 2 sources and 3 targets give 6
                // edges.
                Collection<Long> sources = ov2cy.get(ed.getVertex(Direction.OUT));
                Collection<Long> targets = ov2cy.get(ed.getVertex(Direction.IN));
                for (Long s : sources) {
                    for (Long t : targets) {
                        // The false argument makes the edge undirected.
                        CyEdge ced = network.addEdge(network.getNode(s), network.getNode(t), false);
                        CyRow cedRow = network.getDefaultEdgeTable().getRow(ced.getSUID());
                        // The level, pubmed, support and source columns must already exist in the
                        // default edge table.
                        cedRow.set("level", rfs.level);
                        cedRow.set("pubmed", rfs.pubmedID);
                        cedRow.set("support", rfs.supportSentence);
                        cedRow.set("source", rfs.source.compact());
                        cedRow.set(CyUtils.ORIDEdgeColumnName, ed.getId().toString());
                    }
                }
            }
        }
    }
}
