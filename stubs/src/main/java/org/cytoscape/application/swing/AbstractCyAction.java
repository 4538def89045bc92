// Stand-in for Cytoscape's AbstractCyAction: a Swing action with the menu it asks to be put in.
package org.cytoscape.application.swing;

import javax.swing.AbstractAction;

public abstract class AbstractCyAction extends AbstractAction {
	private String preferredMenu = null;

	public AbstractCyAction(String name) {
		super(name);
	}

	public void setPreferredMenu(String menu) {
		preferredMenu = menu;
	}

	public String getPreferredMenu() {
		return preferredMenu;
	}
}
