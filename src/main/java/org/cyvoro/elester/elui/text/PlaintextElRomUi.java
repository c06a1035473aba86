package org.cyvoro.elester.elui.text;

import java.awt.BorderLayout;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import oit.swing.document.EasyPlainDocument;
import oit.util.FileUtils;

import org.apache.log4j.Logger;
import org.dom4j.Element;
import org.cyvoro.FileForCyvoro;
import org.cyvoro.elester.ElRomUi;

/**
 * This is a Document ElRomUi for plaintext documents
 */
public class PlaintextElRomUi implements ElRomUi {
    private static Logger logger=Logger.getLogger(PlaintextElRomUi.class);
    
    private EasyPlainDocument doc;//document to display the text into
    private JPanel ui;
    private JScrollPane jsp;

    /**
     * Class constructor - creates actual UI and sets doc as its document
     */
    public PlaintextElRomUi() {
        this.doc=new EasyPlainDocument();
        this.ui=new JPanel(new BorderLayout());
        JTextArea jta=new JTextArea();
        this.jsp=new JScrollPane(jta);
        jta.setDocument(this.doc);
        ui.add(jsp,BorderLayout.CENTER);
        }
    
    public void init(Element config) {}

    /** say OK for TXT extension, fail for others */
    public boolean accept(FileForCyvoro file) {
        // Only the extension is checked, not the contents.
        return(FileUtils.hasExtension(file.getResourceFile(),"TXT"));
        }
        
    /** loads given file into a plaintext document object */
    public void process(FileForCyvoro file) {
        // Cleared first so text from the previous file never stays visible.
        doc.clear();
        try {doc.loadFile(file.getResourceFile());}
        catch (Exception exc) {
            // Cleared again because a failed load may have left partial text in the document.
            doc.clear();
            logger.error("file loading failed!",exc);
            System.err.println(exc.toString());
            StringWriter sr=new StringWriter();
            PrintWriter pri=new PrintWriter(sr);
            exc.printStackTrace(pri);
            // The stack trace is shown in the text area as the visible error message.
            doc.setText(sr.getBuffer().toString());
            }
        }
        
    /** provide swing UI - plaintext area in a scroll pane */
    public JComponent provideCustomUI() {return(ui);}
}
