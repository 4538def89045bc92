// Stand-in for Cytoscape's CyNetworkManager.
package org.cytoscape.model;

import java.util.Set;

public interface CyNetworkManager {
	Set<CyNetwork> getNetworkSet();

	void addNetwork(CyNetwork network);
}
