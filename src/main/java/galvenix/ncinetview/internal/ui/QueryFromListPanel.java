/*
 * Drives a two-step search. Search splits the text into alias groups, asks the shared ListRequest
 * for results and shows one striped ListResultPanel per result. Add then points that same request
 * at a new or chosen network and columns, copies the expand flags, and passes only the results
 * whose selected flag is still set to addToNetwork. The results field carries state between the
 * two buttons. Index 0 of the Network box always means a new network, so existing networks sit one
 * place later in the box than in the networks list. Add closes the owning dialog afterwards.
 */
package galvenix.ncinetview.internal.ui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import galvenix.ncinetview.internal.NcINetViewApp;
import galvenix.ncinetview.internal.cy.CyUtils;
import galvenix.ncinetview.internal.request.ListRequest;
import galvenix.ncinetview.internal.request.ListRequestResult;

import org.cytoscape.model.CyColumn;
import org.cytoscape.model.CyNetwork;

/**
 * Panel that searches groups of aliases through ListRequest, shows one ListResultPanel per group
 * and adds the groups still selected to a new or an existing network.
 */
public class QueryFromListPanel extends javax.swing.JPanel {

    /**
     * Disposed after Add, whatever was added.
     */
    private QueryDialog parentToDispose = null;
    /**
     * One ListRequest serves both search and addToNetwork; Add overwrites its network, column and
     * expand settings each time.
     */
    private ListRequest request = new ListRequest();
    /**
     * Starts empty, so Add before any Search passes an empty list to addToNetwork, yet with new
     * network chosen a new network is still created.
     */
    private Collection<ListRequestResult> results = new LinkedList<ListRequestResult>();
    /**
     * The existing networks, in the order they follow "new network" in networkBox.
     */
    private List<CyNetwork> networks = new ArrayList<CyNetwork>();

    /**
     * Creates new form QueryFromListPanel
     */
    public QueryFromListPanel(QueryDialog parentToDispose) {
        initComponents();
        this.parentToDispose = parentToDispose;

        // Must come before the existing networks so that box index i maps to networks.get(i - 1).
        networkBox.addItem("new network");
        QueryFromColumnPanel.addNetworks(networks, networkBox);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        aliasesText = new javax.swing.JTextArea();
        searchButton = new javax.swing.JButton();
        resultsScroll = new javax.swing.JScrollPane();
        resultsPanel = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        networkBox = new javax.swing.JComboBox<String>();
        jLabel3 = new javax.swing.JLabel();
        typeBox = new javax.swing.JComboBox<CyColumnItem>();
        jLabel4 = new javax.swing.JLabel();
        aliasesBox = new javax.swing.JComboBox<CyColumnItem>();
        expandBox = new javax.swing.JCheckBox();
        jPanel3 = new javax.swing.JPanel();
        expandWithNcrna = new javax.swing.JCheckBox();
        expandWithRna = new javax.swing.JCheckBox();
        expandWithGene = new javax.swing.JCheckBox();
        expandWithDisease = new javax.swing.JCheckBox();
        expandWithOthers = new javax.swing.JCheckBox();
        addButton = new javax.swing.JButton();

        setLayout(new java.awt.BorderLayout());

        jPanel1.setLayout(new java.awt.BorderLayout());

        jLabel1.setText("Aliases: one group per line, separated by spaces or commas");
        jPanel1.add(jLabel1, java.awt.BorderLayout.PAGE_START);

        aliasesText.setRows(5);
        jPanel1.add(new javax.swing.JScrollPane(aliasesText), java.awt.BorderLayout.CENTER);

        searchButton.setText("Search");
        searchButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                searchButtonActionPerformed(evt);
            }
        });
        jPanel1.add(searchButton, java.awt.BorderLayout.LINE_END);

        add(jPanel1, java.awt.BorderLayout.PAGE_START);

        // Y_AXIS stacks the result panels top to bottom inside the scroll pane, whose preferred
        // size sets the results area's starting size however many results arrive.
        resultsPanel.setLayout(new javax.swing.BoxLayout(resultsPanel, javax.swing.BoxLayout.Y_AXIS));
        resultsScroll.setViewportView(resultsPanel);
        resultsScroll.setPreferredSize(new java.awt.Dimension(560, 260));

        add(resultsScroll, java.awt.BorderLayout.CENTER);

        jPanel2.setLayout(new java.awt.GridLayout(0, 2));

        jLabel2.setText("Network");
        jPanel2.add(jLabel2);

        networkBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                networkBoxActionPerformed(evt);
            }
        });
        jPanel2.add(networkBox);

        jLabel3.setText("Type column");
        jPanel2.add(jLabel3);

        // Both column boxes stay disabled until an existing network is chosen.
        typeBox.setEnabled(false);
        jPanel2.add(typeBox);

        jLabel4.setText("Aliases column");
        jPanel2.add(jLabel4);

        aliasesBox.setEnabled(false);
        jPanel2.add(aliasesBox);

        // The five kind boxes below are copied to the request whether or not this one is ticked.
        expandBox.setText("Expand with neighbours:");
        jPanel2.add(expandBox);

        expandWithNcrna.setText("ncRNA");
        jPanel3.add(expandWithNcrna);

        expandWithRna.setText("RNA");
        jPanel3.add(expandWithRna);

        expandWithGene.setText("Gene");
        jPanel3.add(expandWithGene);

        expandWithDisease.setText("Disease");
        jPanel3.add(expandWithDisease);

        expandWithOthers.setText("Others");
        jPanel3.add(expandWithOthers);

        jPanel2.add(jPanel3);

        addButton.setText("Add");
        addButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });
        jPanel2.add(addButton);

        add(jPanel2, java.awt.BorderLayout.PAGE_END);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each non-blank line is one group. The new results replace the shown ones.
     */
    private void searchButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_searchButtonActionPerformed
        Collection<Collection<String>> groups = new LinkedList<Collection<String>>();
        // A line like "MIR21, TP53  PTEN" becomes the group [MIR21, TP53, PTEN]; any run of
        // whitespace and commas separates aliases, and trim removes a trailing carriage return
        // left by CRLF line ends.
        for (String line : aliasesText.getText().split("\n")) {
            if (line.trim().length() > 0) {
                // Arrays.asList gives a fixed-size list backed by the split array.
                groups.add(Arrays.asList(line.trim().split("[\\s,]+")));
            }
        }
        // The old results are dropped here, so selections made in earlier result panels are lost.
        results = request.search(groups);

        resultsPanel.removeAll();
        int i = 0;
        for (ListRequestResult r : results) {
            // i counts results, so the first, third and so on are white and the others light blue.
            resultsPanel.add(new ListResultPanel(i++ % 2 == 0 ? Color.WHITE : new Color(225, 235, 245), r));
        }
        // Swing does not lay the panel out again after removeAll and add on its own, hence these
        // two calls.
        resultsPanel.revalidate();
        resultsPanel.repaint();
    }//GEN-LAST:event_searchButtonActionPerformed

    /**
     * An existing network offers its String node columns for the type, and its String or list of
     * String ones for the aliases; the empty item stands for a new column.
     */
    private void networkBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_networkBoxActionPerformed
        typeBox.removeAllItems();
        aliasesBox.removeAllItems();
        int i = networkBox.getSelectedIndex();
        // Index 0 is new network and -1 is no selection; neither has columns to choose from.
        typeBox.setEnabled(i > 0);
        aliasesBox.setEnabled(i > 0);
        if (i <= 0) {
            return;
        }
        // The empty item goes first, so it is the default selection and every enabled box has a
        // non-null selected item, which addButtonActionPerformed casts without a check.
        typeBox.addItem(new CyColumnItem(null));
        aliasesBox.addItem(new CyColumnItem(null));
        for (CyColumn column : networks.get(i - 1).getDefaultNodeTable().getColumns()) {
            if (column.getType() == String.class) {
                typeBox.addItem(new CyColumnItem(column));
            }
            if (column.getType() == String.class || column.getListElementType() == String.class) {
                aliasesBox.addItem(new CyColumnItem(column));
            }
        }
    }//GEN-LAST:event_networkBoxActionPerformed

    /**
     * Adds only the results still selected in their ListResultPanel, then closes the dialog.
     */
    private void addButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addButtonActionPerformed
        int i = networkBox.getSelectedIndex();
        // With new network or no selection, a fresh network gets the default columns, and the
        // request works through those for type and aliases.
        if (i <= 0) {
            request.network = NcINetViewApp.app().createNewNetwork();
            CyUtils.addDefaultColumns(request.network);
            request.sourceTypeCol = request.network.getDefaultNodeTable().getColumn(CyUtils.DefaultTypeColumnName);
            request.sourceNameCol = request.network.getDefaultNodeTable().getColumn(CyUtils.DefaultAliasesColumnName);
        } else {
            request.network = networks.get(i - 1);
            request.sourceTypeCol = ((CyColumnItem) typeBox.getSelectedItem()).column;
            // A null column is the empty item, meaning a new type column is created in the chosen
            // network.
            if (request.sourceTypeCol == null) {
                request.sourceTypeCol = CyUtils.createTypeColumn(request.network);
            }
            request.sourceNameCol = ((CyColumnItem) aliasesBox.getSelectedItem()).column;
            if (request.sourceNameCol == null) {
                request.sourceNameCol = CyUtils.createAliasesColumn(request.network);
            }
        }
        // Copied on every Add, since the request object outlives a single click.
        request.expand = expandBox.isSelected();
        request.expandWithNcrna = expandWithNcrna.isSelected();
        request.expandWithRna = expandWithRna.isSelected();
        request.expandWithGene = expandWithGene.isSelected();
        request.expandWithDisease = expandWithDisease.isSelected();
        request.expandWithOthers = expandWithOthers.isSelected();

        // Results the user deselected are dropped; if none stay, addToNetwork gets an empty
        // collection.
        Collection<ListRequestResult> kept = new LinkedList<ListRequestResult>();
        for (ListRequestResult r : results) {
            if (r.selected) {
                kept.add(r);
            }
        }
        request.addToNetwork(kept);

        // The dialog closes whether or not anything was kept.
        parentToDispose.dispose();
    }//GEN-LAST:event_addButtonActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton addButton;
    private javax.swing.JComboBox<CyColumnItem> aliasesBox;
    private javax.swing.JTextArea aliasesText;
    private javax.swing.JCheckBox expandBox;
    private javax.swing.JCheckBox expandWithDisease;
    private javax.swing.JCheckBox expandWithGene;
    private javax.swing.JCheckBox expandWithNcrna;
    private javax.swing.JCheckBox expandWithOthers;
    private javax.swing.JCheckBox expandWithRna;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JComboBox<String> networkBox;
    private javax.swing.JPanel resultsPanel;
    private javax.swing.JScrollPane resultsScroll;
    private javax.swing.JButton searchButton;
    private javax.swing.JComboBox<CyColumnItem> typeBox;
    // End of variables declaration//GEN-END:variables
}
