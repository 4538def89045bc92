// Stand-in for Cytoscape's CyNetworkFactory.
package org.cytoscape.model;

public interface CyNetworkFactory {
	CyNetwork createNetwork();
}
