/*
 * Shows one ListRequestResult as a row of the results list. Three stacked HTML labels list the
 * input aliases, all found aliases and entity IDs, one per indented line, with a checkbox at the
 * right edge. The checkbox is bound to the result's selected flag: the constructor sets the flag
 * true to match the box's initial checked state, and each change writes isSelected back.
 */
package galvenix.ncinetview.internal.ui;

import java.awt.Color;

import galvenix.ncinetview.internal.request.ListRequestResult;

public class ListResultPanel extends javax.swing.JPanel {

    /**
     * The same colour is applied to this panel and both inner panels, so the row shows one uniform
     * background.
     */
    private Color bColor = Color.WHITE;
    private ListRequestResult lrr = null;

    /**
     * Creates new form ListResultPanel
     */
    public ListResultPanel(Color c, ListRequestResult r) {
        bColor = c;
        this.setBackground(bColor);
        lrr = r;

        initComponents();
        // The inner panels exist only after initComponents, so they can be coloured only here.
        jPanel1.setBackground(bColor);
        jPanel2.setBackground(bColor);

        String cont = "";
        // The html prefix makes the JLabel render HTML, so each br starts a line and four nbsp
        // indent it. For aliases a and b the text is the heading, then an indented line for a and
        // one for b.
        for (String s : r.inputAliases) {
            cont += "&nbsp;&nbsp;&nbsp;&nbsp;" + s + "<br>";
        }
        iaLabel.setText("<html>Input Aliases: <br>" + cont);

        cont = "";
        for (String s : r.allAliases) {
            cont += "&nbsp;&nbsp;&nbsp;&nbsp;" + s + "<br>";
        }
        laLabel.setText("<html>All found Aliases: <br>" + cont);

        cont = "";
        for (String s : r.entitiesRIDs) {
            cont += "&nbsp;&nbsp;&nbsp;&nbsp;" + s + "<br>";
        }
        // Unlike the other two labels, there is no br after this heading, so the first ID appears
        // on the heading's line.
        edLabel.setText("<html>Found Entity RIDs: " + cont);
        
        // Set true to agree with the checkbox, which initComponents creates already selected.
        r.selected = true;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        selectedCheckBox = new javax.swing.JCheckBox();
        jPanel2 = new javax.swing.JPanel();
        iaLabel = new javax.swing.JLabel();
        laLabel = new javax.swing.JLabel();
        edLabel = new javax.swing.JLabel();

        // A 10-pixel empty border on every side separates this row from its neighbours.
        setBorder(new javax.swing.border.EmptyBorder(10, 10, 10, 10));
        setLayout(new java.awt.BorderLayout());

        selectedCheckBox.setSelected(true);
        // A ChangeListener also fires on rollover and press, not only on toggling; the handler
        // just copies isSelected, so the extra calls change nothing.
        selectedCheckBox.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                selectedCheckBoxStateChanged(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(selectedCheckBox)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(selectedCheckBox)
                .addContainerGap(25, Short.MAX_VALUE))
        );

        // The checkbox panel sits at the line end and the labels take the centre, so the labels
        // get any extra width.
        add(jPanel1, java.awt.BorderLayout.LINE_END);

        jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, javax.swing.BoxLayout.Y_AXIS));

        // The placeholder texts are replaced by the constructor once initComponents returns.
        iaLabel.setText("Input Alias RIDs: ");
        jPanel2.add(iaLabel);

        laLabel.setText("All found Alias RIDs: ");
        jPanel2.add(laLabel);

        edLabel.setText("Found Entity RIDs: ");
        jPanel2.add(edLabel);

        add(jPanel2, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    private void selectedCheckBoxStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_selectedCheckBoxStateChanged
        // lrr is set before initComponents attaches this listener, so it is non-null here.
        lrr.selected = selectedCheckBox.isSelected();
    }//GEN-LAST:event_selectedCheckBoxStateChanged


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel edLabel;
    private javax.swing.JLabel iaLabel;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JLabel laLabel;
    private javax.swing.JCheckBox selectedCheckBox;
    // End of variables declaration//GEN-END:variables
}
