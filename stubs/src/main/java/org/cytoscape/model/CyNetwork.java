// Stand-in for Cytoscape's CyNetwork.
package org.cytoscape.model;

import java.util.List;

public interface CyNetwork extends CyIdentifiable {
	CyNode addNode();

	CyEdge addEdge(CyNode source, CyNode target, boolean isDirected);

	CyNode getNode(long suid);

	List<CyNode> getNodeList();

	List<CyEdge> getEdgeList();

	/** The row of a node, an edge or the network itself in its default table. */
	CyRow getRow(CyIdentifiable entry);

	CyTable getDefaultNodeTable();

	CyTable getDefaultEdgeTable();
}
