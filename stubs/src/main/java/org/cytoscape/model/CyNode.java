// Stand-in for Cytoscape's CyNode.
package org.cytoscape.model;

public interface CyNode extends CyIdentifiable {
}
