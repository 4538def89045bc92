// Stand-in for Cytoscape's CyTable.
package org.cytoscape.model;

import java.util.Collection;
import java.util.List;

public interface CyTable {
	CyColumn getColumn(String name);

	Collection<CyColumn> getColumns();

	<T> void createColumn(String name, Class<? extends T> type, boolean isImmutable);

	<T> void createListColumn(String name, Class<T> elementType, boolean isImmutable);

	/** Creates the row when the key has none yet. */
	CyRow getRow(Object primaryKey);

	List<CyRow> getAllRows();

	Collection<CyRow> getMatchingRows(String columnName, Object value);
}
