/*
 * Displays MP3 files in an MP3JPanel. accept opens the path as an MP3File and asks MP3Utils
 * whether it is MP3, turning any exception into false. process repeats that check, opens the file
 * again and loads it into the panel. Failures there reach the caller as IllegalArgumentException
 * carrying the cause.
 */
package org.cyvoro.elester.elui.music;

import de.vdheide.mp3.MP3File;

import javax.swing.JComponent;

import oit.swing.media.MP3JPanel;
import oit.util.media.MP3Utils;

import org.apache.log4j.Logger;
import org.dom4j.Element;
import org.cyvoro.FileForCyvoro;
import org.cyvoro.elester.ElRomUi;

/**
 * This is an UI for MP3 format files
 */
public class MP3ElRomUi implements ElRomUi {
    private static Logger logger=Logger.getLogger(MP3ElRomUi.class);
    private MP3File currentFile;
    private MP3JPanel ui=new MP3JPanel();
    
    public void init(Element config) {}

    /**
     * checks if supplied ElFile is a MP3 file
     */
    public boolean accept(FileForCyvoro file) {
        try {
            MP3File f=new MP3File(file.getResourceFile().getAbsolutePath());
            // A file that opens without error but fails the MP3 check is still rejected.
            if (!MP3Utils.isMP3(f)) return(false);
            logger.debug(file.getResourceFileName()+" recognized as a MP3 file by "+getClass().getName());
            return(true);
            }
        catch (Exception exc) {
            return(false);
            }
        }
    
    /**
     * processes supplied file
     */
    public void process(FileForCyvoro file) {
        try {
            // The file is parsed once here inside accept and again on the next line.
            if (!accept(file)) throw new IllegalArgumentException("can't process unacceptable file");
            this.currentFile=new MP3File(file.getResourceFile().getAbsolutePath());
            logger.debug(file.getResourceFileName()+" processed by "+getClass().getName());
            ui.loadFile(currentFile);
            }
        catch (Exception exc) {
            // The panel keeps its previous file when loading fails.
            String message="proc failed!";
            System.err.println(message+": "+exc.toString());
            IllegalArgumentException toThrow=new IllegalArgumentException(message);
            toThrow.initCause(exc);
            throw toThrow;
            }
        }

    /**
     * returns custom UI for MP3 files
     */
    public JComponent provideCustomUI() {
        return(ui);
        }


}
