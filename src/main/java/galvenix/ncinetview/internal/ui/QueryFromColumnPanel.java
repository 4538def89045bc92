package galvenix.ncinetview.internal.ui;

import java.util.ArrayList;
import java.util.List;

import galvenix.ncinetview.internal.NcINetViewApp;
import galvenix.ncinetview.internal.request.ColumnRequest;

import org.cytoscape.model.CyColumn;
import org.cytoscape.model.CyNetwork;

/**
 * Panel that adds the database's relations between the nodes of an existing network as edges,
 * through ColumnRequest, finding the nodes by the aliases in one of their columns.
 */
public class QueryFromColumnPanel extends javax.swing.JPanel {

    private QueryDialog parentToDispose = null;
    /**
     * The networks, in the order of networkBox.
     */
    private List<CyNetwork> networks = new ArrayList<CyNetwork>();

    /**
     * Creates new form QueryFromColumnPanel
     */
    public QueryFromColumnPanel(QueryDialog parentToDispose) {
        // initComponents registers the box listener, which must exist before the box is filled.
        initComponents();
        this.parentToDispose = parentToDispose;

        // Adding the first name selects it and fires networkBoxActionPerformed, which fills the
        // column box.
        addNetworks(networks, networkBox);
    }

    /**
     * Adds Cytoscape's networks to the list and their names to the box; none without Cytoscape.
     */
    static void addNetworks(List<CyNetwork> networks, javax.swing.JComboBox<String> box) {
        if (NcINetViewApp.app().cnm != null) {
            for (CyNetwork net : NcINetViewApp.app().cnm.getNetworkSet()) {
                // The network is listed before its name is added. Selecting the first name fires
                // networkBoxActionPerformed, which reads this list at the selected index.
                networks.add(net);
                // Names come from each network's own row, so two networks with one name show the
                // same text.
                box.addItem(net.getRow(net).get("name", String.class));
            }
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        networkBox = new javax.swing.JComboBox<String>();
        jLabel2 = new javax.swing.JLabel();
        columnBox = new javax.swing.JComboBox<CyColumnItem>();
        addButton = new javax.swing.JButton();

        setLayout(new java.awt.BorderLayout());

        // Zero rows with two columns puts labels and controls in pairs, for any number of rows.
        jPanel1.setLayout(new java.awt.GridLayout(0, 2));

        jLabel1.setText("Network");
        jPanel1.add(jLabel1);

        networkBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                networkBoxActionPerformed(evt);
            }
        });
        jPanel1.add(networkBox);

        jLabel2.setText("Aliases column");
        jPanel1.add(jLabel2);
        jPanel1.add(columnBox);

        addButton.setText("Add edges");
        addButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });
        jPanel1.add(addButton);

        add(jPanel1, java.awt.BorderLayout.PAGE_START);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Offers the network's String and list of String node columns.
     */
    private void networkBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_networkBoxActionPerformed
        columnBox.removeAllItems();
        // An index in the box is the same index in networks.
        for (CyColumn column : networks.get(networkBox.getSelectedIndex()).getDefaultNodeTable().getColumns()) {
            // A list column's type is List, so its element type decides whether it holds Strings.
            if (column.getType() == String.class || column.getListElementType() == String.class) {
                columnBox.addItem(new CyColumnItem(column));
            }
        }
    }//GEN-LAST:event_networkBoxActionPerformed

    /**
     * Does nothing without a network and a column, but closes the dialog all the same.
     */
    private void addButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addButtonActionPerformed
        // Either box can be empty, when there is no network or a network has no String column.
        if (networkBox.getSelectedIndex() >= 0 && columnBox.getSelectedItem() != null) {
            ColumnRequest req = new ColumnRequest();
            req.network = networks.get(networkBox.getSelectedIndex());
            req.aliasesCol = ((CyColumnItem) columnBox.getSelectedItem()).column;
            req.solve();
        }

        parentToDispose.dispose();
    }//GEN-LAST:event_addButtonActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton addButton;
    private javax.swing.JComboBox<CyColumnItem> columnBox;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JComboBox<String> networkBox;
    // End of variables declaration//GEN-END:variables
}
