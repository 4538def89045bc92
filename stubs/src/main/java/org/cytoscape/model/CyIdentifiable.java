// Stand-in for Cytoscape's CyIdentifiable.
package org.cytoscape.model;

public interface CyIdentifiable {
	Long getSUID();
}
