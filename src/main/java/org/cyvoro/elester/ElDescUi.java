/*
 * Shows one named description as a titled panel: a compact wrapping text area bound to a shared
 * Document, plus a small button that opens ElDescCustomizer on the same Document. Because both
 * views share one Document, text typed in either one appears in the other. An editable attribute
 * equal to false makes the area read-only, removes the scroll border and matches the area's
 * background to the panel, and makes the customizer's area read-only too.
 */
package org.cyvoro.elester;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;
import javax.swing.text.Document;

import org.dom4j.Attribute;
import org.dom4j.Element;

public class ElDescUi extends javax.swing.JPanel {
    
    /**
     * Created once per panel and reused on every press of the editor button.
     */
    ElDescCustomizer edc;
    
    public ElDescUi() {
        initComponents();
    }
    
    /** Creates new form ElDescUi */
    public ElDescUi(Map.Entry elDesc, Document doc) {
        initComponents();
        
        edc = new ElDescCustomizer((java.awt.Frame) getTopLevelAncestor(), true, doc);
        
        String name = (String) elDesc.getKey();
        Element el = (Element) elDesc.getValue();
        setBorder(new TitledBorder(name));
        
        jTextAreaMain.setDocument(doc);
        // With horizontal scrolling off, long lines wrap within the visible width.
        jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        
        Attribute at = el.attribute("editable");
        // Only the exact value false disables editing; a missing attribute or any other value
        // leaves the area editable.
        if (at != null && at.getValue().equals("false")) {
            jScrollPane1.setBorder(null);
            jTextAreaMain.setEditable(false);
            edc.jTextArea1.setEditable(false);
            jTextAreaMain.setBackground(getBackground());
        }
    }
    
    private void initComponents()                            {
        //GEN-BEGIN:initComponents
        jButtonEditor = new JButton();
        jScrollPane1 = new JScrollPane();
        jTextAreaMain = new JTextArea();
        
        setLayout(new BorderLayout());

        jButtonEditor.setText("...");
        jButtonEditor.setMargin(new Insets(1, 2, 1, 2));
        jButtonEditor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonEditorActionPerformed(evt);
            }
        });

        add(jButtonEditor, BorderLayout.EAST);

        jScrollPane1.setMinimumSize(new Dimension(35, 16));
        // Small preferred sizes keep the area about one line tall in the descriptions column; the
        // larger editor is reached through the button.
        jScrollPane1.setPreferredSize(new Dimension(103, 20));
        jTextAreaMain.setLineWrap(true);
        jTextAreaMain.setWrapStyleWord(true);
        jTextAreaMain.setMinimumSize(new Dimension(30, 16));
        jTextAreaMain.setPreferredSize(new Dimension(100, 20));
        jScrollPane1.setViewportView(jTextAreaMain);

        add(jScrollPane1, BorderLayout.CENTER);

        //GEN-END:initComponents
    }
    
    private void jButtonEditorActionPerformed(ActionEvent evt)                                             {//GEN-FIRST:event_jButtonEditorActionPerformed
        // show() on the modal dialog blocks until OK or the close button is used.
        edc.show();
    }//GEN-LAST:event_jButtonEditorActionPerformed
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JTextArea jTextAreaMain;
    private JScrollPane jScrollPane1;
    private JButton jButtonEditor;
    // End of variables declaration//GEN-END:variables
    
}
