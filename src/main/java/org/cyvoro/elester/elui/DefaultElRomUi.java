package org.cyvoro.elester.elui;

import javax.swing.JComponent;
import javax.swing.JLabel;

import org.apache.log4j.Logger;
import org.dom4j.Element;
import org.cyvoro.FileForCyvoro;
import org.cyvoro.elester.ElRomUi;

/**
 * Default do-nothing UI, accepts everything...
 * so if you place it as the last ElRomUi in your configuration,
 * it's okay
 */
public class DefaultElRomUi implements ElRomUi {
    private static Logger logger = Logger.getLogger(DefaultElRomUi.class);
    
    /**
     * The label reads "notset" until the first file is processed.
     */
    private JLabel ui=new JLabel("notset");
    
    public void init(Element config) {}

    /** accepts everything as this is a default UI */
    public boolean accept(FileForCyvoro file) {
        // Always true, so any UI placed after this one in the configured order is never reached.
        logger.debug(file.getResourceFileName()+" not recognized by specific elRoms => managed by "+getClass().getName());
        return(true);}

    /** shows the filename in the UI */
    public void process(FileForCyvoro file) {
        // Shows only the last path component of the resource file, not its full path.
        ui.setText(file.getResourceFile().getName());
        }

    /** returns a JLabel */
    public JComponent provideCustomUI() {
        return(ui);
        }
}
