/*
 * Builds the main editing panel for one named element tree: a grid of ElBranchUi panels, a column
 * of ElDescUi panels, liana-type radio buttons with a file button, and two lists showing the
 * current branch and liana selections. Everything reads from and writes to the ElomModel obtained
 * by tree name, so the branch panels, the lists and the file chooser share one selection state.
 * Branches and descriptions come from Env for this tree and, when its element has an extends
 * attribute, also for the tree that attribute names; lianas come only from this tree. Clicking an
 * entry in either list removes it from the model.
 */
package org.cyvoro.elester;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.dom4j.Attribute;
import org.dom4j.Element;
import org.cyvoro.ElBranchSelection;
import org.cyvoro.ElLianaSelection;
import org.cyvoro.ElomModel;
import org.cyvoro.Env;
import org.cyvoro.StrangeOm;

public class ElTreeUI extends javax.swing.JPanel {
    private static UiConfig conf = UiConfig.getInstance();
    private Env env = new Env();
    private ElomModel elomModel;
    
    /** Creates new form ElTreeUI */
    public ElTreeUI(String elTreeName) {
        initComponents();
        
        // The model is looked up by tree name, and every branch panel receives this same instance,
        // so their selections land in the elBranches list.
        elomModel = ElomModel.getInstance(elTreeName);
        
        
        elBranches.setModel(elomModel.getElTree());
        // Selecting an entry removes it, so a click acts as delete; the model change also reaches
        // the branch panels' list listeners, which recolour their borders.
        elBranches.addListSelectionListener(new javax.swing.event.ListSelectionListener(){
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                ElBranchSelection selected=(ElBranchSelection)elBranches.getSelectedValue();
                if(selected!=null) {
                    elomModel.getElTree().remove(selected);
                }
            }
        });
        
        elLianas.setModel(elomModel.getElLiana());
        elLianas.addListSelectionListener(new javax.swing.event.ListSelectionListener(){
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                ElLianaSelection selected=(ElLianaSelection)elLianas.getSelectedValue();
                if(selected!=null) {
                    elomModel.getElLiana().remove(selected);
                }
            }
        });
        
        // The order of these calls sets the order of the child panels: this tree's own branches
        // and descriptions come before those of an extended tree.
        addBranches(elTreeName);
        addDescs(elTreeName);
        addLianas(elTreeName);
        
        // The tree name must be a key in env.elTrees(). Only one level of extends is followed, and
        // the extended tree adds branches and descriptions but no lianas.
        Element et = (Element)env.elTrees().get(elTreeName);
        Attribute etat=et.attribute("extends");
        if(etat!=null) {
            String extended=etat.getValue();
            addBranches(extended);
            addDescs(extended);
        }
        
        // Two columns, with rows rounded up to hold every branch panel: 5 panels give (5+1)/2 = 3
        // rows.
        GridLayout la=(GridLayout)elTree.getLayout();
        la.setColumns(2);
        la.setRows((elTree.getComponentCount()+1)/2);
        // Descriptions stack in one column, one row per panel.
        la=(GridLayout)elDescs.getLayout();
        la.setColumns(1);
        la.setRows(elDescs.getComponentCount());
    }
    
    public ElTreeUI() {
        initComponents();
    }
    
    /**
     * Adds one ElBranchUi per entry in the named tree's branch map, all sharing elomModel.
     */
    private void addBranches(String name){
        for(Iterator iter=env.elBranches(name).entrySet().iterator();iter.hasNext();) {
            Map.Entry elBranch=(Map.Entry)iter.next();
            elTree.add(new ElBranchUi(elBranch,elomModel));
        }
    }
    
    private void addDescs(String elTree){
        HashMap map = env.elDescsAllFor(elTree);
        Iterator iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry elDesc = (Map.Entry) iter.next();
            String name = (String) elDesc.getKey();
            // Each panel receives the Document held by the model's desc model under the same name,
            // so edits go straight into the model.
            elDescs.add(new ElDescUi(elDesc, elomModel.getDescModel(name).getDocument()));
        }
        
    }
    
    /**
     * Keeps exactly one liana type chosen; the file button, enabled only when a liana type exists,
     * reads the chosen button's action command.
     */
    private ButtonGroup buttonGroupLianas;
    
    private void addLianas(String name) {
        
        HashMap map = env.elLianasAllFor(name);
        Iterator iter = map.entrySet().iterator();
        // The first button added is preselected, so the group has a selection whenever at least
        // one liana exists; which one comes first follows the order of the config.
        boolean first = true;
        while (iter.hasNext()) {
            Map.Entry elLiana = (Map.Entry) iter.next();
            String eliname = (String) elLiana.getKey();
            JRadioButton jrb = new JRadioButton(eliname);
            if (first) {
                jrb.setSelected(first);
                first = false;
            }
            // The action command carries the liana name to jButtonLianaFileActionPerformed.
            jrb.setActionCommand(eliname);
            jrb.setText(eliname);
            buttonGroupLianas.add(jrb);
            elLianRadios.add(jrb);
        }
        // With no liana type there is nothing to link a file as.
        jButtonLianaFile.setEnabled(!map.isEmpty());
    }
    
    private void initComponents()                           {
        //GEN-BEGIN:initComponents
        buttonGroupLianas = new ButtonGroup();
        jSplitPane1 = new JSplitPane();
        jSplitPane3 = new JSplitPane();
        elDescs = new JPanel();
        jSplitPane4 = new JSplitPane();
        jScrollPane1 = new JScrollPane();
        elBranches = new JList();
        jScrollPane2 = new JScrollPane();
        elLianas = new JList();
        jSplitPane2 = new JSplitPane();
        elTree = new JPanel();
        elLians = new JPanel();
        elLianRadios = new JPanel();
        elLianButtons = new JPanel();
        jButtonLianaFile = new JButton();
        jButtonLianaDB = new JButton();
        
        setLayout(new BorderLayout());

        setMaximumSize(new Dimension(1000, 700));
        setMinimumSize(new Dimension(400, 400));
        setPreferredSize(new Dimension(700, 400));
        jSplitPane3.setOrientation(JSplitPane.VERTICAL_SPLIT);
        // Placeholder layout; the constructor sets the real row and column counts once the panels
        // have been added.
        elDescs.setLayout(new GridLayout(1, 0));
        elDescs.setBackground(new Color(204, 204, 204));
        elDescs.setForeground(new Color(0, 0, 0));
        jSplitPane3.setRightComponent(elDescs);

        jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setPreferredSize(new Dimension(65, 90));
        jScrollPane1.setViewportView(elBranches);

        jSplitPane4.setLeftComponent(jScrollPane1);

        jScrollPane2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane2.setPreferredSize(new Dimension(65, 90));
        jScrollPane2.setViewportView(elLianas);

        jSplitPane4.setRightComponent(jScrollPane2);

        jSplitPane3.setLeftComponent(jSplitPane4);

        jSplitPane1.setRightComponent(jSplitPane3);

        jSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);
        elTree.setLayout(new GridLayout(1, 0));
        jSplitPane2.setRightComponent(elTree);

        elLians.setLayout(new BorderLayout());

        elLians.add(elLianRadios, BorderLayout.CENTER);

        elLianButtons.setLayout(new GridLayout(1, 2));

        jButtonLianaFile.setText("file");
        jButtonLianaFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonLianaFileActionPerformed(evt);
            }
        });

        elLianButtons.add(jButtonLianaFile);

        jButtonLianaDB.setText("db");
        // The db button stays disabled and has no listener attached.
        jButtonLianaDB.setEnabled(false);
        elLianButtons.add(jButtonLianaDB);

        elLians.add(elLianButtons, BorderLayout.EAST);

        jSplitPane2.setLeftComponent(elLians);

        jSplitPane1.setLeftComponent(jSplitPane2);

        add(jSplitPane1, BorderLayout.CENTER);

        //GEN-END:initComponents
    }
    
    private JButton jButtonLianaFile;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane1;
    private JPanel elLianRadios;
    private JPanel elTree;
    private JList elLianas;
    private JPanel elLians;
    private JSplitPane jSplitPane4;
    private JPanel elDescs;
    private JSplitPane jSplitPane3;
    private JSplitPane jSplitPane2;
    private JButton jButtonLianaDB;
    private JSplitPane jSplitPane1;
    private JList elBranches;
    private JPanel elLianButtons;
    // End of variables declaration//GEN-END:variables
    
    private void jButtonLianaFileActionPerformed(ActionEvent evt)                                                
    {
        // Opens in UiConfig's working directory and lets the user pick either a file or a
        // directory.
        JFileChooser chooser = new JFileChooser(conf.workingDir());
        chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        int returnVal = chooser.showOpenDialog(jButtonLianaFile);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File f = chooser.getSelectedFile();
            // Pairs the chosen liana name with a StrangeOm built from the selected file or
            // directory and adds the pair to the model's liana list, which elLianas displays.
            ElLianaSelection els=new ElLianaSelection(buttonGroupLianas.getSelection().getActionCommand(),new StrangeOm(f));
            elomModel.getElLiana().add(els);
        }
    }
    
}
