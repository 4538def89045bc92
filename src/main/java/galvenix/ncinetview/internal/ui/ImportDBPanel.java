/*
 * Panel for importing the database into a new network. The user types a network name and ticks
 * which relation categories to include. Import creates the network, copies the checkbox states
 * into an AllRequest, runs it, and then disposes the owning dialog. The ncRNA - ncRNA box is shown
 * checked and cannot be changed, and the handler never reads it.
 */
package galvenix.ncinetview.internal.ui;

import galvenix.ncinetview.internal.NcINetViewApp;
import galvenix.ncinetview.internal.request.AllRequest;

import org.cytoscape.model.CyNetwork;

public class ImportDBPanel extends javax.swing.JPanel {

    /**
     * The dialog that holds this panel; Import disposes it whether or not a network was created.
     */
    private QueryDialog parentToDispose = null;

    /**
     * Creates new form ImportDBPanel
     */
    public ImportDBPanel(QueryDialog parentToDispose) {
        initComponents();
        this.parentToDispose = parentToDispose;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jCheckBox1 = new javax.swing.JCheckBox();
        addRNA = new javax.swing.JCheckBox();
        addGene = new javax.swing.JCheckBox();
        addDisease = new javax.swing.JCheckBox();
        addOthers = new javax.swing.JCheckBox();
        jSeparator2 = new javax.swing.JSeparator();
        jButton4 = new javax.swing.JButton();
        jLabel8 = new javax.swing.JLabel();
        netnameText = new javax.swing.JTextField();
        jSeparator4 = new javax.swing.JSeparator();

        jLabel1.setText("Relations types");

        // Checked and disabled, so the user can see this category but cannot turn it off; its
        // state is not passed to the request.
        jCheckBox1.setSelected(true);
        jCheckBox1.setText("ncRNA - ncRNA");
        jCheckBox1.setEnabled(false);

        addRNA.setText("ncRNA - RNA");

        addGene.setText("ncRNA - Gene");

        addDisease.setText("ncRNA - Disease");

        addOthers.setText("ncRNA - Others");

        jButton4.setText("Import");
        // Clicks on Import go to jButton4ActionPerformed.
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        jLabel8.setText("Network name");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The separators span the full width. The left-aligned column of label, checkboxes and
        // button is followed by a gap that may shrink to 0 and prefers 331, so it takes the
        // leftover width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jSeparator4)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel8)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(netnameText))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(addGene)
                            .addComponent(jLabel1)
                            .addComponent(jCheckBox1)
                            .addComponent(jButton4)
                            .addComponent(addRNA)
                            .addComponent(addDisease)
                            .addComponent(addOthers))
                        .addGap(0, 331, Short.MAX_VALUE)))
                .addContainerGap())
            .addComponent(jSeparator2)
        );
        // Top to bottom: the name row, a separator, the heading, the five checkboxes, a second
        // separator, then Import. The last container gap can grow, so extra height collects below
        // the button.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel8)
                    .addComponent(netnameText, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator4, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckBox1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(addRNA)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(addGene)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(addDisease)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(addOthers)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator2, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton4)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        // Trimming means a name made only of spaces counts as empty.
        String nname = netnameText.getText().trim();

        // With an empty name no network is made and nothing is imported, but the dialog still
        // closes below.
        if (nname.length() > 0) {
            // The network is created first because the request writes into req.network.
            CyNetwork net = NcINetViewApp.app().createNewNetwork(nname);
            AllRequest req = new AllRequest();
            req.network = net;
            req.addRNA = addRNA.isSelected();
            req.addGene = addGene.isSelected();
            req.addDisease = addDisease.isSelected();
            req.addOthers = addOthers.isSelected();
            // solve is called directly from the action listener, which Swing runs on the event
            // dispatch thread, so the dialog stays open until it returns.
            req.solve();
        }

        // parentToDispose must be non-null; QueryDialog passes itself.
        parentToDispose.dispose();
    }//GEN-LAST:event_jButton4ActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox addDisease;
    /**
     * The four add checkboxes map one-to-one onto the AllRequest flags of the same names.
     */
    private javax.swing.JCheckBox addGene;
    private javax.swing.JCheckBox addOthers;
    private javax.swing.JCheckBox addRNA;
    private javax.swing.JButton jButton4;
    private javax.swing.JCheckBox jCheckBox1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JSeparator jSeparator4;
    private javax.swing.JTextField netnameText;
    // End of variables declaration//GEN-END:variables
}
