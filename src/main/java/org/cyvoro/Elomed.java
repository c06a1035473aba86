/*
 * Main editor window: the user browses directories, picks files in a list and chooses a type in a
 * combo box, and each choice is passed to the shared Dispatcher through rebind. The Dispatcher
 * answers through the two processBound methods, which update the name label, the type combo and
 * the card panels cont and elrom. The fields typeChangedSource and fileChangedSource mark
 * selection changes this class makes itself, so the listeners can skip them or rebind without
 * asking. fileSelectedBefore and userTypeSelectedBefore hold the last accepted index, which is
 * restored when the user declines a discard dialog. Exiting saves the UI configuration before the
 * process ends.
 */
package org.cyvoro;

import com.webappcabaret.antonywarner.jfilesystemnavigationcomponents.jdirectorylistbox.JDirectoryListBox;
import com.webappcabaret.antonywarner.jfilesystemnavigationcomponents.jrootlistbox.JRootListBox;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;
import org.cyvoro.elester.Dispatcher;
import org.cyvoro.elester.ElRomUi;
import org.cyvoro.elester.ElTreeUI;
import org.cyvoro.elester.ElomWiseFileListModel;
import org.cyvoro.elester.ElomWiseFilter;
import org.cyvoro.elester.ElomWiseRenderer;
import org.cyvoro.elester.UiConfig;
import org.cyvoro.elester.event.BindEvent;
import org.cyvoro.elester.event.BindListener;
import org.cyvoro.elester.event.ElRomUiEvent;
import org.cyvoro.elester.event.ElRomUiListener;

/**
 * Gets bind and UI-rebind events from the Dispatcher; it registers itself only at the end of the
 * constructor, after all cards exist.
 */
public class Elomed extends JFrame implements BindListener, ElRomUiListener{
    private static Logger logger = Logger.getLogger(Elomed.class);
	Env env = new Env();
    Dispatcher disp = Dispatcher.getInstance();
    JList filelist;
    /**
     * Card name of the empty JPanel added to both cont and elrom, shown while nothing is bound.
     */
    private String nullCard = "nullCardXYZ";
	private ElomWiseFilter filter = new ElomWiseFilter();
	private UiConfig conf = UiConfig.getInstance();
	
	/**
	 * Casts each selected list value to FileForCyvoro; an empty selection gives an empty array,
	 * and a value of another type throws ClassCastException.
	 */
	private FileForCyvoro[] copyArray(Object[] selVals){
		FileForCyvoro[] selFFEs = new FileForCyvoro[selVals.length];
		for ( int i = 0; i < selVals.length; i++ )
			selFFEs[i] = (FileForCyvoro) selVals[i];
		return selFFEs;
	}
    public Elomed() {
        // Must run first: everything below uses the widgets it creates, and it builds the menu bar
        // that is removed again further down.
        initComponents();
        try {
            // Loaded before conf.workingDir() is read for the file list model.
            conf.load();
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			// Leaves 30 pixels at the bottom of the screen, e.g. a 1920x1080 screen gives a
			// 1920x1050 window.
			Dimension ss = new Dimension((int)screenSize.getWidth(),
					(int)screenSize.getHeight()-30); 
			setLocation(0,0);
            setSize(ss);
                                    
            ElomWiseFileListModel filelistModel = new ElomWiseFileListModel(conf.workingDir(), filter);
            filelist = new JList<FileForCyvoro>(filelistModel);
            filelist.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            filelist.setCellRenderer(new ElomWiseRenderer());
			filelist.addListSelectionListener(new ListSelectionListener(){
				public void valueChanged(ListSelectionEvent evt){
					// Ignores the change made while reverting the selection below, so the revert
					// does not rebind again.
					if ( fileChangedSource == FILECHANGEDSOURCE_SELF ) return;
					
					FileForCyvoro[] vals = copyArray(filelist.getSelectedValues());
					// A rebind that throws InvalidElomException means the current elom cannot be
					// kept as it is; the user decides whether to drop it.
					try { disp.rebind(vals); } 
					catch ( InvalidElomException exc){
						// The dialog returns 0 only for "OK, kill it."; "No, stop!" gives 1 and
						// closing the dialog gives -1, so both count as refusal.
						int n = killInvalid(exc);
						if ( n != 0){
							// Puts back the previous selection under the SELF flag, so this
							// listener skips the event the revert fires.
							fileChangedSource = FILECHANGEDSOURCE_SELF;
							filelist.setSelectedIndex(fileSelectedBefore);
							fileChangedSource = FILECHANGEDSOURCE_USER;
							return;
						} else {
							// Drops the current elom before the retry so that the second rebind
							// does not fail on it again.
							disp.discardCurrent();
							try { disp.rebind(vals);}
							catch ( Exception exc2 ){
 								logger.fatal("INTERNAL ERROR!",exc2);
								System.err.println(exc2.toString());
							}
						}
					}
					fileChangedSource = FILECHANGEDSOURCE_USER;
					// Stores the accepted index; a later refusal reverts to it.
					fileSelectedBefore = filelist.getSelectedIndex();
				}
				
				}
			);
			elomDirName.setText(filelistModel.getDirectory().getPath());
            // The root list box passes root changes to the directory list box.
            jRootListBox1.addRootListener(jDirectoryListBox1);
            jDirectoryListBox1.addCurrentDirectoryListener(new PropertyChangeListener(){
				public void propertyChange(PropertyChangeEvent evt) {
					if ( evt.getPropertyName().equals("currentDirectory")){
						File direct = jDirectoryListBox1.getCurrentDirectory();
						// Label and saved working directory change only for a non-null directory,
						// but the file list model below is given the directory even when it is
						// null.
						if ( direct != null ){
							String newPath = direct.getPath();
							elomDirName.setText(newPath);
							conf.setWorkingDirPath(newPath);
						}
						getFilelistModel().setDirectory(jDirectoryListBox1.getCurrentDirectory());
					}
				}
			}
			);
			JScrollPane fileScroll = new JScrollPane(filelist);
			jSplitPaneDirectoryFiles.add(fileScroll,JSplitPane.BOTTOM);
			// Type choices are the keys of env.elTrees(), the same names used as card names in
			// cont.
			elSel.setModel(new DefaultComboBoxModel<String>(new Vector<String>(env.elTrees().keySet())));
			elSel.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent evt){
					// Changes made by this class while reverting are ignored entirely.
					if ( typeChangedSource == TYPECHANGEDSOURCE_SELF ) return;
					int n = 0;
					// Only a user change over a bound model or a selected file with an elom needs
					// confirmation; a change set by processBound (DISPATCHER) rebinds at once.
					if ( typeChangedSource == TYPECHANGEDSOURCE_USER && hasElomFileOrInMemory() ){
						n = killCurrent();
					}					
					if ( n == 0 ){
						try {
						   disp.rebind((String)elSel.getSelectedItem());
						} catch ( Exception exc ){
							logger.fatal("INTERNAL ERROR - find programmer...", exc);
							System.err.println(exc.toString());
						}
						// Resets the flag, including after a dispatcher-driven change, so the next
						// change counts as the user's again.
						typeChangedSource = TYPECHANGEDSOURCE_USER;
						userTypeSelectedBefore = elSel.getSelectedIndex();
					} else {
						// Refused: the previous type is restored under the SELF flag so this
						// listener does not react to it.
						typeChangedSource = TYPECHANGEDSOURCE_SELF;
						elSel.setSelectedIndex(userTypeSelectedBefore);
						typeChangedSource = TYPECHANGEDSOURCE_USER;						
						
					}
				}
			}
			);
			// Stays hidden until processBound sees a selected file.
			elSel.setVisible(false);
		
			Vector<String> filtVect = new Vector<String>(env.elTrees().keySet());
			// A leading null entry stands for no filter.
			filtVect.add(0, null);
			// The filter combo is taken out of the south panel and the menu bar is dropped, so
			// neither is shown although both are still set up.
			jPanelSouth.remove(jComboBoxFilter);
			setJMenuBar(null);
		
			jComboBoxFilter.setModel(new DefaultComboBoxModel<String>(filtVect));
			jComboBoxFilter.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent evt){
						String selected = (String) jComboBoxFilter.getSelectedItem();
						// With no filter the file list allows one file; with a type several ranges
						// may be selected.
						if ( selected == null )  filelist.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
						else filelist.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
						filter.setAcceptedElTreeName(selected);
						logger.warn("can't use the filter");
					}
				}
			);
			// One ElTreeUI card per tree, named by the tree name, so showEl with a type name
			// brings up that tree's editor.
			Iterator iter = env.elTrees().entrySet().iterator();
			while ( iter.hasNext() ){
				Map.Entry e = (Map.Entry)iter.next();
				String name = (String)e.getKey();
				ElTreeUI et = new ElTreeUI(name);
				cont.add(et, name);
			}
			cont.add(new JPanel(),nullCard);
			// The empty card is shown until the first bind event.
			showEl(nullCard);
			disp.addBindListener(this);
			disp.addElRomUiListener(this);
			elrom.add(new JPanel(),nullCard);
			// Gives the upper cont pane 90% of the split height and elrom the rest.
			jSplitPane2.setDividerLocation(0.9);			
        } catch ( Exception exc ){
            // Any startup failure is only logged; the window is still shown with what was built so
            // far.
            logger.error("startup failed!",exc);
            System.err.println(exc.toString());
        }
    }

	/**
	 * True when the model for the current type (the last one accepted, the combo already shows the
	 * new one) is bound, or when any selected file has an elom; this decides whether a type change
	 * needs confirmation.
	 */
	public boolean hasElomFileOrInMemory(){
		// While userTypeSelectedBefore is still -1, getItemAt returns null for that index.
		ElomModel m = ElomModel.getInstance((String)elSel.getItemAt(userTypeSelectedBefore));
		if ( m != null && m.isBound() ) return true;
		FileForCyvoro[] fs = copyArray(filelist.getSelectedValues());
		for ( int i = 0; i < fs.length; i++ ) if ( fs[i].hasElom() ) return true;
		return false;
	}

	/**
	 * USER: a change made by the user, which may need confirmation; SELF: set by this class while
	 * reverting, ignored; DISPATCHER: set by processBound before it changes the combo, so the
	 * change rebinds without asking.
	 */
	private static int TYPECHANGEDSOURCE_USER = 0;
	private static int TYPECHANGEDSOURCE_SELF = 1;
	private static int TYPECHANGEDSOURCE_DISPATCHER = 2;
	private int typeChangedSource = TYPECHANGEDSOURCE_USER;
	private int userTypeSelectedBefore = -1;
	
	/**
	 * Same scheme for the file list: changes under SELF are skipped by its listener.
	 */
	private static int FILECHANGEDSOURCE_USER = 0;
	private static int FILECHANGEDSOURCE_SELF = 1;
	private int fileChangedSource = FILECHANGEDSOURCE_USER;
	private int fileSelectedBefore = -1;

	/**
	 * Flips cont's CardLayout to the named card; CardLayout.show does nothing for a name that was
	 * never added.
	 */
	private void showEl(String name){
		((java.awt.CardLayout) cont.getLayout()).show(cont,name);
	}

	/**
	 * Shared by both dialogs: index 0 goes ahead, index 1 (the default button) cancels.
	 */
	private Object[] options = {"OK, kill it.", "No, stop!"};
	private int killInvalid(InvalidElomException exc){
		logger.error("Attempt to save invalid elom!",exc);
		return JOptionPane.showOptionDialog(this, exc.getMessage(), "Ooops..!", 
		JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);
	}
	
	/**
	 * Returns 0 only when the user agrees to discard the current elom.
	 */
	private int killCurrent(){
		return JOptionPane.showOptionDialog(
		  this,
		  "Current elmom will be discarded. Sure?",
		  "Be careful!",
		  JOptionPane.OK_CANCEL_OPTION,
		  JOptionPane.WARNING_MESSAGE,
		  null, options, options[1]);
	}

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
		// Left side: type combo and root list on top, filter combo below, and the directory list
		// above the file list in a vertical split. Right side: name labels above a vertical split
		// of cont (tree cards) and elrom (custom UI cards). Of the menu items only Exit has an
		// action.
		jPanel1 = new JPanel();
		jSplitPane1 = new JSplitPane();
		files = new JPanel();
		jPanelNorth = new JPanel();
		elSel = new JComboBox<String>();
		jRootListBox1 = new JRootListBox();
		jPanelSouth = new JPanel();
		jComboBoxFilter = new JComboBox<String>();
		jPanelCenter = new JPanel();
		jSplitPaneDirectoryFiles = new JSplitPane();
		jScrollPane1 = new JScrollPane();
		jDirectoryListBox1 = new JDirectoryListBox();
		jPanel13 = new JPanel();
		jPanel12 = new JPanel();
		elomName = new JLabel();
		jPanel3 = new JPanel();
		elomDirName = new JLabel();
		jLabel1 = new JLabel();
		jSplitPane2 = new JSplitPane();
		cont = new JPanel();
		elrom = new JPanel();
		menuBar = new JMenuBar();
		fileMenu = new JMenu();
		openMenuItem = new JMenuItem();
		saveMenuItem = new JMenuItem();
		saveAsMenuItem = new JMenuItem();
		exitMenuItem = new JMenuItem();
		editMenu = new JMenu();
		cutMenuItem = new JMenuItem();
		copyMenuItem = new JMenuItem();
		pasteMenuItem = new JMenuItem();
		deleteMenuItem = new JMenuItem();
		helpMenu = new JMenu();
		contentsMenuItem = new JMenuItem();
		aboutMenuItem = new JMenuItem();

		setTitle("Elomed \"ElOm editor\", part of Cyvoro \"Elastic Order\" data management system"); //NOI18N
		// Closing the window goes through the same save-and-exit path as the Exit item.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				exitForm(evt);
			}
		});

		jPanel1.setLayout(new BorderLayout());

		files.setLayout(new BorderLayout());

		// A minimum width of 10 lets the divider shrink the left pane almost fully.
		files.setMinimumSize(new Dimension(10, 336));
		files.setPreferredSize(new Dimension(150, 336));
		jPanelNorth.setLayout(new GridLayout(2, 1));

		jPanelNorth.add(elSel);

		jPanelNorth.add(jRootListBox1);

		files.add(jPanelNorth, BorderLayout.NORTH);

		jPanelSouth.setLayout(new GridLayout(1, 1));

		jPanelSouth.add(jComboBoxFilter);

		files.add(jPanelSouth, BorderLayout.SOUTH);

		jPanelCenter.setLayout(new BorderLayout());

		jSplitPaneDirectoryFiles.setOrientation(JSplitPane.VERTICAL_SPLIT);
		jScrollPane1.setViewportView(jDirectoryListBox1);

		jSplitPaneDirectoryFiles.setLeftComponent(jScrollPane1);

		jPanelCenter.add(jSplitPaneDirectoryFiles, java.awt.BorderLayout.CENTER);

		files.add(jPanelCenter, BorderLayout.CENTER);

		jSplitPane1.setLeftComponent(files);

		jPanel13.setLayout(new BorderLayout());

		jPanel12.setLayout(new BorderLayout());

		elomName.setFont(new Font("Arial", Font.BOLD, 12));
		elomName.setForeground(Color.black);
		elomName.setHorizontalAlignment(SwingConstants.LEFT);
		elomName.setText("no elom selected"); //NOI18N
		jPanel12.add(elomName, BorderLayout.CENTER);

		jPanel3.setLayout(new FlowLayout(FlowLayout.CENTER, 2, 0));

		elomDirName.setFont(new Font("Arial Narrow", Font.BOLD, 12));
		elomDirName.setForeground(Color.black);
		elomDirName.setHorizontalAlignment(SwingConstants.CENTER);
		elomDirName.setText("no elom selected"); //NOI18N
		jPanel3.add(elomDirName);

		jLabel1.setFont(new Font("Arial Black", Font.BOLD, 10));
		jLabel1.setForeground(Color.blue);
		jLabel1.setText(">"); //NOI18N
		jPanel3.add(jLabel1);

		jPanel12.add(jPanel3, BorderLayout.WEST);

		jPanel13.add(jPanel12, BorderLayout.NORTH);

		jSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);
		// Cards are switched by name through showEl.
		cont.setLayout(new CardLayout());

		jSplitPane2.setLeftComponent(cont);

		// Cards are switched by processBound(ElRomUiEvent).
		elrom.setLayout(new CardLayout());

		elrom.setPreferredSize(new Dimension(300, 200));
		jSplitPane2.setRightComponent(elrom);

		jPanel13.add(jSplitPane2, BorderLayout.CENTER);

		jSplitPane1.setRightComponent(jPanel13);

		jPanel1.add(jSplitPane1, BorderLayout.CENTER);

		getContentPane().add(jPanel1, BorderLayout.CENTER);

		fileMenu.setText("File"); //NOI18N
		openMenuItem.setText("Open"); //NOI18N
		fileMenu.add(openMenuItem);

		saveMenuItem.setText("Save"); //NOI18N
		fileMenu.add(saveMenuItem);

		saveAsMenuItem.setText("Save As ..."); //NOI18N
		fileMenu.add(saveAsMenuItem);

		exitMenuItem.setText("Exit"); //NOI18N
		exitMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				exitMenuItemActionPerformed(evt);
			}
		});

		fileMenu.add(exitMenuItem);

		menuBar.add(fileMenu);

		editMenu.setText("Edit"); //NOI18N
		cutMenuItem.setText("Cut"); //NOI18N
		editMenu.add(cutMenuItem);

		copyMenuItem.setText("Copy"); //NOI18N
		editMenu.add(copyMenuItem);

		pasteMenuItem.setText("Paste"); //NOI18N
		editMenu.add(pasteMenuItem);

		deleteMenuItem.setText("Delete"); //NOI18N
		editMenu.add(deleteMenuItem);

		menuBar.add(editMenu);

		helpMenu.setText("Help"); //NOI18N
		contentsMenuItem.setText("Contents"); //NOI18N
		helpMenu.add(contentsMenuItem);

		aboutMenuItem.setText("About"); //NOI18N
		helpMenu.add(aboutMenuItem);

		menuBar.add(helpMenu);

		setJMenuBar(menuBar);

		pack();
	}

	private void changeDirActionPerformed(ActionEvent evt){
	}	
	
	/**
	 * Class names of the ElRomUi types whose custom component is already a card in elrom.
	 */
	private HashSet knownElroms = new HashSet();

	/**
	 * The component is added once per ElRomUi class, the first time that class is seen; later
	 * rebinds to another instance of the same class show that first component.
	 */
	public void processBound(ElRomUiEvent event){
		CardLayout cla = (CardLayout)elrom.getLayout();
		ElRomUi reboundTo = event.getReboundTo();
		if ( reboundTo == null ) cla.show(elrom,this.nullCard);
		else {
			String elromName = reboundTo.getClass().getName();
			if ( !knownElroms.contains(elromName) ){
				knownElroms.add(elromName);
				elrom.add(reboundTo.provideCustomUI(),elromName);
			}
			cla.show(elrom,elromName);
		}
	}
	
	
	public void processBound(BindEvent event){
		// Set before elSel is changed below, so the combo's listener rebinds without a
		// confirmation dialog.
		typeChangedSource = TYPECHANGEDSOURCE_DISPATCHER;
		FileForCyvoro selected = (FileForCyvoro)filelist.getSelectedValue();
		if ( selected != null ){
			FileForCyvoro[] ffes = copyArray(filelist.getSelectedValues());
			StringBuffer labelstr = new StringBuffer();
			// Names up to three files and then ",... ": five files a to e give "[a, b, c,... ]",
			// three give "[a, b, c]", and a single file has no brackets.
			if ( ffes.length > 1 ) labelstr.append("[");
			for ( int i = 0; i < ffes.length; i++ ){
				labelstr.append(ffes[i].getResourceFileName());
				if ( i < ffes.length-1 && i < 2 ) labelstr.append(", ");
				if ( i > 1 && i < ffes.length-1 ){
					labelstr.append(",... ");
					break;
				}
			}
			if ( ffes.length > 1 ) labelstr.append("]");
			elomName.setText(labelstr.toString());
			elSel.setVisible(true);
			// An unbind with files still selected leaves the type combo empty.
			if ( event.isUnbound() ) elSel.setSelectedItem(null);
		} else {
			elSel.setVisible(false);
			elomName.setText("no elom selected");
		}
		if ( event.isUnbound() ){
			showEl(nullCard);
		} else {
			// The rebound type name is both the card name in cont and the combo item.
			showEl(event.getReboundTo());
			elSel.setSelectedItem(event.getReboundTo());
		}
	}

    /**
     * The model is always the ElomWiseFileListModel set in the constructor.
     */
    private ElomWiseFileListModel getFilelistModel(){
    	return (ElomWiseFileListModel)filelist.getModel();
    }

    private void exitMenuItemActionPerformed(ActionEvent evt) {
		exitus();
    }

    private void exitForm(WindowEvent evt) {
		exitus();
    }

	private File uiConfFile = new File(env.getConfigPath(),"uiconfig.xml");
	private String LASTPATH_ELEMENT = "lastPath";
	
    private javax.swing.JComboBox jComboBoxFilter;
    private javax.swing.JMenuItem aboutMenuItem;
    private javax.swing.JMenuItem openMenuItem;
    private javax.swing.JMenu fileMenu;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel files;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JMenuItem cutMenuItem;
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JPanel jPanelSouth;
    private javax.swing.JLabel elomDirName;
    private javax.swing.JComboBox elSel;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel cont;
    private javax.swing.JLabel elomName;
    private javax.swing.JPanel jPanelCenter;
    private javax.swing.JMenuItem saveMenuItem;
    private javax.swing.JPanel jPanelNorth;
    private javax.swing.JMenuItem copyMenuItem;
    private javax.swing.JMenuItem deleteMenuItem;
    private javax.swing.JPanel jPanel13;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JSplitPane jSplitPane2;
    private javax.swing.JSplitPane jSplitPane1;
    private JRootListBox jRootListBox1;
    private javax.swing.JMenuItem exitMenuItem;
    private javax.swing.JMenuItem contentsMenuItem;
    private javax.swing.JPanel elrom;
    private javax.swing.JMenu editMenu;
    private JDirectoryListBox jDirectoryListBox1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JMenuItem pasteMenuItem;
    private javax.swing.JSplitPane jSplitPaneDirectoryFiles;
    private javax.swing.JMenuItem saveAsMenuItem;
    private javax.swing.JMenu helpMenu;

	private void exitus(){
		// Saves the UI configuration, including the working directory set on directory changes,
		// then ends the JVM with status 0.
		conf.save();
		System.exit(0);
	}

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // All setup happens in the constructor; main only shows the window.
        new Elomed().show();
    }    
}
