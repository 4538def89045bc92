// Stand-in for Cytoscape's CyEdge.
package org.cytoscape.model;

public interface CyEdge extends CyIdentifiable {
	CyNode getSource();

	CyNode getTarget();
}
