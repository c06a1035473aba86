/*
 * Shows one executable file in a titled panel and runs it when the button is pressed. init turns
 * the class named by the config attribute into the RuntimeProfile, falling back to MSProfile, so
 * it must run before accept or process, which both ask that profile to wrap the file. process
 * stores the wrapped executable and puts its absolute path in the border title. The execute button
 * then calls exec on that stored executable, so it relies on a prior successful process.
 */
package org.cyvoro.elester.elui.exec;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import oit.util.file.ExecutableFile;
import oit.util.file.MSProfile;
import oit.util.file.RuntimeProfile;

import org.apache.log4j.Logger;
import org.dom4j.Element;
import org.cyvoro.FileForCyvoro;
import org.cyvoro.elester.ElRomUi;

/**
 * Custom UI for ElRom for executables
 */
public class ExecutablesElRomUi extends javax.swing.JPanel implements ElRomUi {
    private static Logger logger=Logger.getLogger(ExecutablesElRomUi.class);
    /**
     * Creates UI
     */
    public ExecutablesElRomUi() {
        initComponents ();
        }

    //executable currently shown:
    private ExecutableFile file=null;

    // Creates a panel containing our UI
    private void initComponents () {
        jPanel3 = new javax.swing.JPanel ();
        jButton1 = new javax.swing.JButton ();
        // The border starts titled "no file"; process casts getBorder() to TitledBorder, so this
        // border must stay a TitledBorder.
        setBorder(new javax.swing.border.TitledBorder ("no file"));
        jPanel3.setLayout (new java.awt.GridLayout (1, 0));

        jButton1.setText ("execute");
        jButton1.addActionListener (new java.awt.event.ActionListener () {
                public void actionPerformed (java.awt.event.ActionEvent evt) {
                        jButton1ActionPerformed (evt);
                    }
            }
            );

        jPanel3.add (jButton1);

        add (jPanel3);
        }

    // <V> visual utility private variables
    private javax.swing.JPanel jPanel3;
    private javax.swing.JButton jButton1;
    // </V>

    private void jButton1ActionPerformed (java.awt.event.ActionEvent evt) {
            // file is null until process has succeeded once.
            file.exec();
        }

    //get config data for RuntimeProfile support:
    private static final String RUNTIMEPROFILE_ATTRIB="runtimeProfile";
    private RuntimeProfile runt;
    
    /**
     * Inits this object - creates the configured RuntimeProfile,
     * or a default MSProfile if none/bad is configured
     */
    public void init(Element config) {
        try {
            // A missing attribute yields null, so forName throws and the catch installs the
            // default.
            String pcname=config.attributeValue(RUNTIMEPROFILE_ATTRIB);
            Class pc=Class.forName(pcname);
            // The named class needs a public no-arg constructor and must implement RuntimeProfile;
            // a failed cast also lands in the catch.
            runt=(RuntimeProfile)pc.newInstance();
            }
        catch (Exception exc) {
            logger.error("config error - no/bad runtimeProfile specified - default created",exc);
            System.err.println(exc.toString());
            runt=new MSProfile();
            }
        }
     /** checks whether given file is an executable anyway */
    public boolean accept(FileForCyvoro file) {
        try {
            // Acceptance only means getExecutable did not throw; the wrapped result is discarded
            // here and rebuilt by process.
            runt.getExecutable(file.getResourceFile());
            logger.debug(file.getResourceFileName()+" recognized as a MS executable by "+getClass().getName());
            return(true);
            }
        catch (Exception exc) {
            return(false);
            }
        }
    
    /** create ui for the specified file */
    public void process(FileForCyvoro file) {
        try {
            // Re-checks acceptance, so getExecutable runs twice per processed file.
            if (!accept(file)) throw new IllegalArgumentException("can't process unacceptable file");
            this.file=runt.getExecutable(file.getResourceFile());
            logger.debug(file.getResourceFileName()+" processed by "+getClass().getName());
            ((TitledBorder)getBorder()).setTitle(this.file.getAbsolutePath());
            }
        catch (Exception exc) {
            // Every failure is rethrown as IllegalArgumentException with the original as cause; if
            // it happens before setTitle, the panel keeps the previous file and title.
            String message="proc failed!";
            System.err.println(message+": "+exc.toString());
            IllegalArgumentException toThrow=new IllegalArgumentException(message);
            toThrow.initCause(exc);
            throw toThrow;
            }
        }

    /** returns this UI panel */
    public JComponent provideCustomUI() {
        return(this);
        }


    }
