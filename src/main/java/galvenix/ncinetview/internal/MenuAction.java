package galvenix.ncinetview.internal;

import java.awt.event.ActionEvent;

import galvenix.ncinetview.internal.ui.QueryDialog;

import org.cytoscape.application.CyApplicationManager;
import org.cytoscape.application.swing.AbstractCyAction;

/**
 * The app's item in Cytoscape's Apps menu. It opens the query dialog.
 */
public class MenuAction extends AbstractCyAction {
	/**
	 * The application manager is taken but not kept; only the menu title is stored.
	 */
	public MenuAction(CyApplicationManager cyApplicationManager, final String menuTitle) {
		super(menuTitle);
		// CyActivatorTest checks for this exact menu name.
		setPreferredMenu("Apps");
	}

	public void actionPerformed(ActionEvent e) {
		// The title the superclass stored under NAME is passed on to the dialog.
		QueryDialog dialog = new QueryDialog(null, (String)getValue(NAME), true);
		dialog.setVisible(true);
	}
}
