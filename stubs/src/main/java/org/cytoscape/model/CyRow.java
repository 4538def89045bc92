// Stand-in for Cytoscape's CyRow.
package org.cytoscape.model;

import java.util.List;

/**
 * Only get, getList and set; Cytoscape's CyRow also has isSet and getTable.
 */
public interface CyRow {
	<T> T get(String columnName, Class<? extends T> type);

	<T> List<T> getList(String columnName, Class<T> elementType);

	<T> void set(String columnName, T value);
}
