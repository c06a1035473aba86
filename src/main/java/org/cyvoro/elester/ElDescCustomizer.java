/*
 * A modal dialog with a word-wrapping text area and an OK button, for editing a text Document at a
 * larger size. The Document-taking constructor installs the given Document in the area, so edits
 * appear at once in every other component that shares that Document and nothing is copied back on
 * close. OK and the window close button both end in exitus, which hides and disposes the dialog.
 */
package org.cyvoro.elester;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.Document;

/**   
 A dialog for editing an ElDesc document in a larger text area.
 */

public class ElDescCustomizer extends javax.swing.JDialog {
    
    public ElDescCustomizer(java.awt.Frame parent, boolean modal, Document doc){
        this(parent, modal);
        
        // This runs after this(parent, modal), because jTextArea1 exists only once initComponents
        // has run.
        jTextArea1.setDocument(doc);
        
    }
    
    public ElDescCustomizer(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }
    
    private void initComponents()                              {
        //GEN-BEGIN:initComponents
        jPanel2 = new JPanel();
        jButton1 = new JButton();
        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();
        
        setTitle("ElDesc Customizer");
        // This overrides the modal argument passed to the constructor, so the dialog always
        // blocks.
        setModal(true);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
                
            }
        });

        jButton1.setText("OK");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jPanel2.add(jButton1);

        getContentPane().add(jPanel2, BorderLayout.SOUTH);

        jTextArea1.setLineWrap(true);
        jTextArea1.setWrapStyleWord(true);
        jScrollPane1.setViewportView(jTextArea1);

        getContentPane().add(jScrollPane1, BorderLayout.CENTER);

        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // The fixed 400x300 size replaces the packed size, and the location centres that box on
        // the screen; on a 1920x1080 screen the corner lands at (760, 390).
        setSize(new Dimension(400, 300));
        setLocation((screenSize.width-400)/2,(screenSize.height-300)/2);
        //GEN-END:initComponents
    }
    
    private void jButton1ActionPerformed(ActionEvent evt)                                           {//GEN-FIRST:event_jButton1ActionPerformed
        exitus();
    }//GEN-LAST:event_jButton1ActionPerformed
    
    /** Closes the dialog */
    private void closeDialog(WindowEvent evt)                               {//GEN-FIRST:event_closeDialog
        exitus();
    }//GEN-LAST:event_closeDialog
    
    /**
     * Dispose releases the native window, and a later show() rebuilds it; ElDescUi reuses one
     * instance of this dialog across button presses.
     */
    private void exitus() {
        setVisible(false);
        dispose();
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Standalone launch with an empty area and no shared Document; show() blocks because the
        // dialog is modal.
        new ElDescCustomizer(new JFrame(), true).show();
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
        private JPanel jPanel2;
    private JButton jButton1;
    private JScrollPane jScrollPane1;
    JTextArea jTextArea1;
    // End of variables declaration//GEN-END:variables
    
}
