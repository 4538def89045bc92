// Stand-in for Cytoscape's CyApplicationManager: the app only hands it on to its menu action.
package org.cytoscape.application;

public interface CyApplicationManager {
}
