/*
 * Wraps a CyColumn so a Swing list shows its name; a null column shows as an empty string.
 */
package galvenix.ncinetview.internal.ui;

import org.cytoscape.model.CyColumn;

public class CyColumnItem {

    public CyColumn column = null;

    public CyColumnItem(CyColumn column) {
        this.column = column;
    }

    @Override
    public String toString() {
        if (column != null) {
            return column.getName();
        } else {
            return "";
        }
    }
}
