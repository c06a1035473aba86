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
 * This is a Document ElRomUi for HTML documents
 */
public class HTMLElRomUi implements ElRomUi {
    private static Logger logger=Logger.getLogger(HTMLElRomUi.class);
    
    private JPanel ui=new JPanel(new BorderLayout());
    private JScrollPane jsp;
    private JTextPane jtp=new JTextPane();

    /**
     * Class constructor - creates actual UI
     */
    public HTMLElRomUi() {
        jsp=new JScrollPane(this.jtp);
        ui.add(jsp,BorderLayout.CENTER);
        }
    
    public void init(Element config) {}

    /** accepts HTML files */
    public boolean accept(FileForCyvoro file) {
        // Only the extension is checked; PHP and ASP sources are shown as HTML, unparsed.
        return(FileUtils.hasExtension(file.getResourceFile(),new String[]{"HTML","HTM","PHP","PHP3","PHP4","ASP"}));
        }
        
    /** opens a file in a navigable HTML box */
    public void process(FileForCyvoro file) {
        // setPage may load the page asynchronously, so some load failures never reach this catch.
        try {jtp.setPage(file.getResourceFile().toURL());}
        catch (Exception exc) {
            // The error text replaces the pane contents so the previous page is not left showing.
            jtp.setText("file loading failed!");
            logger.error("file loading failed!",exc);
            System.err.println(exc.toString());
            }
        }
        
    /** provide swing UI - text pane in a scroll pane */
    public JComponent provideCustomUI() {return(ui);}
}
