/*
 * Shows one named branch of an element tree as a titled panel: a JTree built from nested elTwig
 * elements, with a text field and an add button below it. Selecting a non-root node adds its
 * ElBranchSelection to the model's ElTree list and copies its selection path into the text field.
 * Typing a delimited path and pressing add walks the tree by twig name, then creates the first
 * missing twig through Env and inserts it via the tree model so the view updates. Any change to
 * the ElTree list recolours the border title by how many twigs of this branch are included.
 */
package org.cyvoro.elester;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.apache.log4j.Logger;
import org.dom4j.Element;
import org.cyvoro.ElBranchSelection;
import org.cyvoro.ElomModel;
import org.cyvoro.Env;

public class ElBranchUi extends javax.swing.JPanel {
    private static Logger logger=Logger.getLogger(ElBranchUi.class);
    private Env env = Env.getInstance();
    private ElomModel elomModel;
    /**
     * The same ElTree list that elomModel.getElTree() returns; its change events drive
     * refreshBorderColor, and includedTwigsOfBranch counts against it.
     */
    private ElomModel.ElTree elt;
    /**
     * Wraps the branch element itself; selecting it is ignored, and typed paths are resolved
     * starting from its children.
     */
    private DefaultMutableTreeNode rootNode;
    /**
     * The branch key from the map entry, used both as the border title and as the key for counting
     * included twigs.
     */
    private String name;
    private TitledBorder border;
    private JTree tree;
    
    /** Creates new form ElBranchUi */
    public ElBranchUi( Map.Entry elBranch, ElomModel model ) {
        elt = model.getElTree();
        // Every add, remove or change on the shared list recolours this panel, so every branch
        // panel of the same model reacts to a selection made in any of them.
        elt.addListDataListener( new ListDataListener(){
            public void intervalAdded(ListDataEvent e) {
                refreshBorderColor();
            }
            public void intervalRemoved(ListDataEvent e) {
                refreshBorderColor();
            }
            public void contentsChanged(ListDataEvent e) {
                refreshBorderColor();
            }
        });
        // Sets up the BorderLayout and the south text/button strip before the tree's scroll pane
        // is added to the centre.
        initComponents();
        name = (String) elBranch.getKey();
        Element el = (Element) elBranch.getValue();
        border = new TitledBorder(name);
        setBorder(border);
        elomModel = model;
        
        // The node structure is complete before the JTree is created, so the JTree's default model
        // wraps the whole branch from the start.
        rootNode=new DefaultMutableTreeNode(new ElBranchSelection(el));
        addNodes(el,rootNode);
        
        tree = new JTree(rootNode);
        JScrollPane component = new JScrollPane(tree);
        component.setSize(300,150);
        component.setPreferredSize(new Dimension(300,150));
        
        // With single selection the listener sees at most one new lead path; the path is null when
        // the selection is cleared, as refreshBorderColor does.
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener(){
            public void valueChanged(javax.swing.event.TreeSelectionEvent e){
                TreePath tp=e.getNewLeadSelectionPath();
                if(tp!=null) {
                    DefaultMutableTreeNode node=(DefaultMutableTreeNode)tp.getLastPathComponent();
                    // The root stands for the whole branch and has no twig to select, so it is
                    // logged and never added to the list.
                    if(node==rootNode) {
                        logger.debug(node.getUserObject().toString() + " skipped");
                        return;
                    }
                    ElBranchSelection leaf=(ElBranchSelection)node.getUserObject();
                    // This list is the one that ElTreeUI shows and that the list listener above
                    // watches, so the border colour follows this add.
                    elomModel.getElTree().add(leaf);
                    // Leaves the selected node's path in the field, ready to be extended and
                    // submitted with the add button.
                    jTextField1.setText(leaf.getSelectionPath());
                }
            }
        });
        add(component,BorderLayout.CENTER);
    }
    
    public ElBranchUi() {
        initComponents();
    }
    
    /**
     * Mirrors the elTwig child elements of each element into tree nodes, recursing in document
     * order; each twig's children are attached before the twig joins its parent, and a twig with
     * no elTwig children becomes a leaf.
     */
    private void addNodes(Element from, DefaultMutableTreeNode to){
        for(Iterator iter=from.elementIterator("elTwig");iter.hasNext();) {
            Element twig=(Element)iter.next();
            DefaultMutableTreeNode newNode=new DefaultMutableTreeNode(new ElBranchSelection(twig));
            addNodes(twig,newNode);
            to.add(newNode);
        }
    }
    
    private void initComponents() {
        jPanel1 = new JPanel();
        jTextField1 = new JTextField();
        jButton1 = new JButton();
        
        setLayout(new BorderLayout());

        jPanel1.setLayout(new BorderLayout());

        jTextField1.setText("newNode");
        jPanel1.add(jTextField1, BorderLayout.CENTER);

        jButton1.setText("add");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton1, BorderLayout.EAST);

        add(jPanel1, BorderLayout.SOUTH);

    }
    
    /**
     * Consumes one token per level: if a child of parent has a name attribute equal to the token,
     * it descends into that child; otherwise it creates one twig for the token under parent and
     * stops, so later tokens are dropped. For tokens a, b, c where a exists but b does not, only b
     * is created, under a.
     */
    private void addFollowingTwig(DefaultMutableTreeNode parent, StringTokenizer tok) {
        if (!tok.hasMoreTokens())  return;
        
        String wannaTwig = tok.nextToken();
        
        Enumeration enume = parent.children();
        while (enume.hasMoreElements()) {
            DefaultMutableTreeNode item = (DefaultMutableTreeNode) enume.nextElement();
            ElBranchSelection ebs = (ElBranchSelection) item.getUserObject();
            String curChildName = ebs.getElLeaf().attributeValue("name");
            if (curChildName.equals(wannaTwig)) {
                addFollowingTwig(item, tok);
                return;
            }
        }
        
        // Env creates the backing twig under the parent's selection and returns the object that
        // becomes the node's user object; the selection listener later casts it to
        // ElBranchSelection.
        DefaultMutableTreeNode toBeAdded = new DefaultMutableTreeNode(env.addElTwig((ElBranchSelection)parent.getUserObject(), wannaTwig));
        
        ((DefaultTreeModel)tree.getModel()).insertNodeInto(toBeAdded, parent, parent.getChildCount());
        
        // Scrolling to the new path also expands its ancestors, so the inserted twig is shown at
        // once.
        tree.scrollPathToVisible(new TreePath( toBeAdded.getPath() ));
        
    }
    
    private void jButton1ActionPerformed(ActionEvent evt) {
        StringTokenizer tok = new StringTokenizer(jTextField1.getText(), ElBranchSelection.DELIM);
        
        // Empty text does nothing; otherwise the first token names the root ElTree and is skipped,
        // so matching starts at rootNode's children.
        if (!tok.hasMoreTokens())  return;
        
        tok.nextElement(); // represents root element (ElTree)
        
        addFollowingTwig(rootNode, tok);
    }

    /**
     * Title colours by the number of included twigs of this branch: 0 gives black, 1 gives blue,
     * and 2 or more give red.
     */
    public final static Color BORDER_ZERO = Color.black;
    public final static Color BORDER_ONE = Color.blue;
    public final static Color BORDER_MORE = Color.red;
    
    private JPanel jPanel1;
    private JButton jButton1;
    private JTextField jTextField1;
    // End of variables declaration//GEN-END:variables

    private void refreshBorderColor() {
        // Counts the entries in the shared list that belong to this branch's name; for example,
        // two selected twigs give 2, which falls to the default case.
        int itob = elt.includedTwigsOfBranch(name);
        switch (itob) {
            case 0 : border.setTitleColor( BORDER_ZERO ); break;
            case 1 : border.setTitleColor( BORDER_ONE ); break;
            default : border.setTitleColor( BORDER_MORE );
        }
        // Clearing the selection lets the same node be picked again later, because selecting an
        // already selected node fires no selection event.
        tree.getSelectionModel().clearSelection();
        // Repaints the container so the new title colour appears.
        getParent().repaint();
    }
    
}
