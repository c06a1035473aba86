package org.cyvoro.elester.elui.text;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import oit.util.FileUtils;

import org.apache.log4j.Logger;
import org.dom4j.Element;
import org.cyvoro.FileForCyvoro;
import org.cyvoro.elester.ElRomUi;

/**
 * Document UI for RTF formated documents
 */
public class RTFElRomUi implements ElRomUi {
    /**
     * Logs under the HTMLElRomUi logger name, so its messages share that category.
     */
    private static Logger logger=Logger.getLogger(HTMLElRomUi.class);
    
    private JPanel ui=new JPanel(new BorderLayout());
    private JScrollPane jsp;
    private JTextPane jtp=new JTextPane();

    /**
     * Class constructor - creates actual UI
     */
    public RTFElRomUi() {
        jsp=new JScrollPane(this.jtp);
        ui.add(jsp,BorderLayout.CENTER);
        }
    
    public void init(Element config) {}
    
    /** accepts RTF files */
    public boolean accept(FileForCyvoro file) {
        // Only the extension is checked; contents are left to the editor kit setPage selects.
        return(FileUtils.hasExtension(file.getResourceFile(),"RTF"));
        }
        
    /** opens a file in a text pane */
    public void process(FileForCyvoro file) {
        // The content type comes from the URL, which is expected to pick an RTF editor kit for
        // .rtf files.
        try{jtp.setPage(file.getResourceFile().toURL());}
        catch (Exception exc) {
            // Replaces the pane contents so a failed load does not leave the previous document
            // showing.
            jtp.setText("file loading failed!");
            logger.error("file loading failed!",exc);
            System.err.println(exc.toString());
            }
        }
        
    /** provide swing UI - text pane in a scroll pane */
    public JComponent provideCustomUI() {return(ui);}
}
