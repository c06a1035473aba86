/*
 * Elomed is the main Swing window that lets the user browse folders, pick files and bind them to
 * eloms of a chosen eltree type. The root list box feeds the directory list box. A directory
 * change updates the path label, the UiConfig working path and the file list model. Selecting
 * files calls Dispatcher.rebind with the selected files, and picking a type calls it with the type
 * name. The dispatcher answers through the two processBound callbacks, which switch the card
 * panels and the labels. The typeChangedSource and fileChangedSource flags are shared between
 * these listeners, so that selections set by the code itself are not treated as user actions. The
 * config is loaded at construction and saved on exit.
 */
package org.cyvoro.elester;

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

import oit.util.FileUtils;

import org.apache.log4j.Logger;
import org.cyvoro.ElomModel;
import org.cyvoro.Env;
import org.cyvoro.FileForCyvoro;
import org.cyvoro.InvalidElomException;
import org.cyvoro.elester.event.BindEvent;
import org.cyvoro.elester.event.BindListener;
import org.cyvoro.elester.event.ElRomUiEvent;
import org.cyvoro.elester.event.ElRomUiListener;

  /**
 * Main GUI for editing and creating ELOM. Does display the files under
 * ELOM ctrl and the right UI for current ELOM.
 */
public class Elomed
  extends JFrame
  implements BindListener, ElRomUiListener
{
   private static Logger logger = Logger.getLogger (Elomed.class);


	/**
	 * Environment config of the cyvoro system; provides the known eltrees and the config path.
	 */
	Env env = new Env ();
	
	/**
	 * The dispatcher which binds eloms to the selected files and eltree types.
	 */	
	Dispatcher disp = Dispatcher.getInstance ();
	
   /**
    * Holds FileForCyvoro items from an ElomWiseFileListModel; it is created in the constructor
    * rather than in initComponents, so it stays null until then.
    */
   JList filelist;
   
   /**
    * Card name for the empty panel in both the cont and elrom card panels; eltree names are also
    * card names in cont, so an eltree with this name would clash with it.
    */
   private String nullCard = "nullCardXYZ";
   
   /**
    * Shared with the file list model; the filter combo sets its accepted eltree name and then asks
    * the model to list again.
    */
   private ElomWiseFilter filter = new ElomWiseFilter ();
   
   /**
    * Loaded at the start of the constructor and saved by exitus; its working directory decides
    * which folder is listed first.
    */
   private UiConfig conf = UiConfig. getInstance ();

   /** Transform selected ffe's to array. */
   private FileForCyvoro[] copyArray (Object[] selVals )
   {
      // Each element is cast, so anything that is not a FileForCyvoro throws ClassCastException;
      // an empty selection gives an empty array.
      FileForCyvoro[] selFFEs = new FileForCyvoro [selVals. length];
      for (int i = 0; i < selVals. length; i++){
         selFFEs[i] = (FileForCyvoro) selVals[i];
      }
      return selFFEs;
   }

   /** Creates new form Elomed */
   public Elomed() {
      // Must run first, because the rest of the constructor uses the components it creates.
      initComponents ();
	  try {

		// Loaded before conf.workingDir() is read below, so a saved path is the one listed; load
		// logs failures itself and keeps the defaults.
		conf. load ();
			
		// Size the window to the screen, leaving some room at the bottom
		Dimension screenSize = Toolkit. getDefaultToolkit(). getScreenSize();
		// Keeps the screen width and removes 30 pixels of height, e.g. 1920x1080 becomes
		// 1920x1050.
		Dimension ss = new Dimension ((int) screenSize. getWidth (), (int)screenSize. getHeight () - 30);
		setLocation (0,0);
		setSize (ss);
				
		// Connect model & view- roots 
		jRootListBox1. addRootListener (jDirectoryListBox1);
		
		// Another model to view: between file directory, showed at the top left corner 
		// of the screen and the file listing of the same folder
		jDirectoryListBox1. addCurrentDirectoryListener (new PropertyChangeListener ()
		{
			public void propertyChange (PropertyChangeEvent evt)
			{
				// Other property changes of the directory box are ignored.
				if (evt. getPropertyName (). equals ("currentDirectory"))
				{
					File cdir = Elomed. this. jDirectoryListBox1. getCurrentDirectory ();
					if (cdir != null)
					{
						String newPath = cdir. getPath ();
						elomDirName. setText (newPath);
						conf. setWorkingDirPath (newPath);
						// getFilelistModel reads filelist, which is assigned further down in this
						// constructor.
						Elomed. this. getFilelistModel (). setDirectory (Elomed. this. jDirectoryListBox1. getCurrentDirectory());
					}
				}
			}
		});
			 
		// Create a model for the file listing & view it
		ElomWiseFileListModel filelistModel = new ElomWiseFileListModel (conf.workingDir (), filter);
		// Starts in single selection, which matches the filter combo's initial null entry.
		filelist = new JList (filelistModel);
    	filelist. setSelectionMode (ListSelectionModel. SINGLE_SELECTION);
   		filelist. setCellRenderer (new ElomWiseRenderer ());
		filelist. addListSelectionListener (new ListSelectionListener ()
		{
        	 public void valueChanged (ListSelectionEvent evt)
        	 {
        		// Selection changes made by the restore below arrive here with SELF and must not
        		// rebind again.
        		if (fileChangedSource == FILECHANGEDSOURCE_SELF)
        			return;
        		
        		FileForCyvoro[] vals = copyArray (filelist. getSelectedValues ());
        		
        		try {
        			// rebind can throw InvalidElomException; killInvalid logs this as an attempt
        			// to save an invalid elom and asks whether to discard it.
        			disp. rebind (vals);
        		}
        		catch (InvalidElomException exc)
        		{
        			// showOptionDialog returns the option index: 0 is "OK, kill it.", 1 is "No,
        			// stop!", and -1 if the dialog is closed, so every answer except the first
        			// keeps the current elom.
        			int n = killInvalid (exc);
            		if (n != 0){
            			// Restore the previous selection without rebinding
            			fileChangedSource = FILECHANGEDSOURCE_SELF;
            			// The SELF flag around this call makes the listener above return at once,
            			// so going back to the old index does not start another rebind.
            			filelist. setSelectedIndex (fileSelectedBefore);
            			fileChangedSource = FILECHANGEDSOURCE_USER;
            			return;
            		}
            		// The user agreed to drop the invalid elom, so the current one is discarded
            		// before the same files are bound again.
            		disp. discardCurrent ();
            		try { disp. rebind (vals);
            		}
            		catch (Exception exc2)
           			{
           			   logger. fatal ("INTERNAL ERROR!", exc2);
            		   System.err. println (exc2. toString ());
            		}
        		}
        		fileChangedSource = FILECHANGEDSOURCE_USER;
        		// getSelectedIndex gives only the lowest selected index, so a restore after a
        		// multiple selection selects just one item.
        		fileSelectedBefore = filelist. getSelectedIndex ();
        	 }
		});
		
		elomDirName. setText(filelistModel. getDirectory (). getPath ());
		
		JScrollPane fileScroll = new JScrollPane (filelist);
		// The file list fills the lower half of the vertical split, below the directory list set
		// up in initComponents.
		jSplitPaneDirectoryFiles. add (fileScroll, JSplitPane. BOTTOM);
		
		//Let us fill the combobox with known eltree names
		elSel. setModel (new DefaultComboBoxModel (new Vector (env. elTrees (). keySet ())));
		elSel. addActionListener (new ActionListener ()
		{
			public void actionPerformed (ActionEvent evt)
			{
				// Set while the listener itself resets the combo below, so that reset does not
				// rebind.
				if (typeChangedSource == TYPECHANGEDSOURCE_SELF)
        			return;

				int n = 0;				
				// A confirmation is asked only for user changes that would lose data; with
				// DISPATCHER, set by processBound(BindEvent), n stays 0 and the rebind runs
				// without asking.
				if (typeChangedSource == TYPECHANGEDSOURCE_USER
					&& hasElomFileOrInMemory ()){
                	// 0 means "OK, kill it."; any other answer, including closing the dialog,
                	// reverts the combo.
                	n = killCurrent ();
				}
				if (n == 0){
					try {
        				disp. rebind ((String)elSel. getSelectedItem ());
        			}
        			catch (Exception exc)
        			{
        			   logger. fatal ("INTERNAL ERROR - find programmer...", exc);
        			   System.err. println (exc. toString ());
        		   }
        		   typeChangedSource = TYPECHANGEDSOURCE_USER;
        		   // Records the accepted type; hasElomFileOrInMemory reads it to find the model
        		   // that a change would discard.
        		   userTypeSelectedBefore = elSel. getSelectedIndex ();
        		}
        		else {
        			typeChangedSource = TYPECHANGEDSOURCE_SELF;
        			// The SELF flag makes the listener return at once when this reset fires it
        			// again.
        			elSel. setSelectedIndex (userTypeSelectedBefore);
        			typeChangedSource = TYPECHANGEDSOURCE_USER;
    	    	}
			}
		});
		
		// Nothing is selected	
		elSel. setVisible (false);
		
		// A null entry at index 0 means no filter: every file is listed and only one can be
		// selected.
		Vector filtVect = new Vector (env. elTrees (). keySet ());
		filtVect. add (0, null);
		jComboBoxFilter. setModel (new DefaultComboBoxModel (filtVect));
		jComboBoxFilter. addActionListener (new ActionListener ()
		{
			public void actionPerformed (ActionEvent evt)
			{
				String selected = (String)jComboBoxFilter. getSelectedItem ();
				// With a chosen eltree, several files of that type may be selected and bound
				// together; without one, selection is single.
				if (selected == null)
					filelist. setSelectionMode (ListSelectionModel. SINGLE_SELECTION);
				else
					filelist. setSelectionMode (ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
				filter. setAcceptedElTreeName (selected);
				ElomWiseFileListModel m = (ElomWiseFileListModel) filelist. getModel ();
				// Lists the current directory again so the new filter applies at once.
				m. doListing ();
		   }
		});
		
		// Create empty ELOM panels for all ElROM types
		Iterator iter = env. elTrees (). entrySet (). iterator ();
		while (iter. hasNext ()){
			// One ElTreeUI card is added per eltree, named by the eltree name;
			// processBound(BindEvent) shows a card by that same name.
			Map.Entry e = (Map.Entry)iter. next ();
			String name = (String)e. getKey ();
			ElTreeUI et = new ElTreeUI (name);
			cont. add (et, name);
		}
		
		// Create empty panel for no elom selected
		cont. add (new JPanel (), nullCard);
		// Nothing is bound yet, so the empty card is shown first.
		showEl (nullCard);
		
		// Registered only now, because the callbacks read filelist and show cards, and both exist
		// only from this point on.
		disp. addBindListener (this);
		disp. addElRomUiListener (this);

		// Create empty panel for no elrom selected
		elrom. add (new JPanel (), nullCard);
		
		File wd = conf. workingDir ();
		// Only the root of the saved working directory is set here; the directory itself is not
		// selected, as the warning below logs.
		jRootListBox1. setRoot (FileUtils. getRoot (wd));
		logger. warn ("cant set the directory!!!");


		// A proportional location: the type UI gets 90 percent of the right-hand split and the
		// elrom panel gets the rest.
		jSplitPane2. setDividerLocation (0.9);

      } catch (Exception exc) {
         // Any startup exception is logged and the constructor still returns, so main shows a
         // partly set up window.
         logger. error ("startup failed!", exc);
         System.err. println (exc. toString ());
      }
   }
   
   public boolean hasElomFileOrInMemory ()
   {
		// Returns true when the model of the current type (the last one accepted, the combo already
		// shows the new one) is bound or when any selected file already carries an elom; in either
		// case switching the type would discard data.
		ElomModel m = ElomModel. getInstance ((String)elSel. getItemAt (userTypeSelectedBefore));
		if (m != null && m. isBound ())
			return true;
		
		// Returns on the first selected file that already carries an elom; an empty selection
		// skips the loop and gives false.
		FileForCyvoro[] fs = copyArray (filelist. getSelectedValues ());
		for (int i = 0; i < fs. length; i++){
			if (fs[i]. hasElom ())
				return true;
		}
		
		return false;
   }
   		
   /**
    * USER marks changes from the user, SELF marks resets made by the listener itself, and
    * DISPATCHER marks selections made by processBound; only the combo listener sets it back to
    * USER.
    */
   private static int TYPECHANGEDSOURCE_USER = 0;
   private static int TYPECHANGEDSOURCE_SELF = 1;
   private static int TYPECHANGEDSOURCE_DISPATCHER = 2;
   private int typeChangedSource = TYPECHANGEDSOURCE_USER;
   /**
    * -1 until the first type is accepted.
    */
   private int userTypeSelectedBefore = -1;
   
   private static int FILECHANGEDSOURCE_USER = 0;
   private static int FILECHANGEDSOURCE_SELF = 1;
   private int fileChangedSource = FILECHANGEDSOURCE_USER;
   /**
    * -1 until the first selection change is handled.
    */
   private int fileSelectedBefore = -1;
	
   /**
    * The name is an eltree name or nullCard; CardLayout does nothing for a name that has no card.
    */
   private void showEl (String name)
   {
   	((CardLayout)cont. getLayout ()). show (cont, name);
   }
   
   /**
    * The option order carries meaning: index 0 confirms the discard, and both dialogs default to
    * "No, stop!".
    */
   private Object[] options = { "OK, kill it.", "No, stop!" };
   
   private int killInvalid (InvalidElomException exc)
   {
      logger. error ("Attempt to save invalid elom!", exc);
	  // Shows the exception message and returns 0, 1 or -1 as described for the file list
	  // listener.
	  return JOptionPane. showOptionDialog (this, exc. getMessage(), "Ooops..!",
 		 JOptionPane. OK_CANCEL_OPTION, JOptionPane. WARNING_MESSAGE,
 		 null, options, options[1]);
   }
   
   private int killCurrent ()
   {
 	  return JOptionPane. showOptionDialog (this, "Current elmom will be discarded. Sure?", "Be careful!",
 		 JOptionPane. OK_CANCEL_OPTION, JOptionPane. WARNING_MESSAGE,
 		 null, options, options[1]);
   }
   
   /** This method is called from within the constructor to
    * initialize the form.
    */
   private void initComponents() {
      jPanel1 = new JPanel();
      jSplitPane1 =new JSplitPane();
      files = new JPanel();
      jPanelNorth = new JPanel();
      elSel = new JComboBox();
      jRootListBox1 = new JRootListBox();
      jPanelSouth = new JPanel();
      jComboBoxFilter = new JComboBox();
      jPanelCenter = new JPanel();
      jSplitPaneDirectoryFiles =new JSplitPane();
      jScrollPane1 = new JScrollPane();
      jDirectoryListBox1 = new JDirectoryListBox();
      jPanel13 = new JPanel();
      jPanel12 = new JPanel();
      elomName = new JLabel();
      jPanel3 = new JPanel();
      elomDirName = new JLabel();
      jLabel1 = new JLabel();
      jSplitPane2 =new JSplitPane();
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

      setTitle("Elomed \"ElOm editor\", part of Cyvoro \"Elastic Order\" data management system");
      addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent evt) {
            exitForm(evt);
         }
      });

      jPanel1.setLayout(new BorderLayout());

      files.setLayout(new BorderLayout());

      files.setMinimumSize(new Dimension(10, 336));
      files.setPreferredSize(new Dimension(150, 336));
      jPanelNorth.setLayout(new GridLayout(2, 1));

      // The type combo sits above the root list box in the two-row grid of the north panel.
      jPanelNorth.add(elSel);

      jPanelNorth.add(jRootListBox1);

      files.add(jPanelNorth, BorderLayout.NORTH);

      jPanelSouth.setLayout(new GridLayout(1, 1));

      jPanelSouth.add(jComboBoxFilter);

      files.add(jPanelSouth, BorderLayout.SOUTH);

      jPanelCenter.setLayout(new BorderLayout());

      // Vertical split: the directory list goes on top, and the constructor adds the file list
      // below it.
      jSplitPaneDirectoryFiles.setOrientation(JSplitPane.VERTICAL_SPLIT);
      jScrollPane1.setViewportView(jDirectoryListBox1);

      jSplitPaneDirectoryFiles.setTopComponent(jScrollPane1);

      jPanelCenter.add(jSplitPaneDirectoryFiles, BorderLayout.CENTER);

      files.add(jPanelCenter, BorderLayout.CENTER);

      jSplitPane1.setLeftComponent(files);

      jPanel13.setLayout(new BorderLayout());

      jPanel12.setLayout(new BorderLayout());

      elomName.setFont(new Font("Arial", Font.BOLD, 12));
      elomName.setForeground(Color.black);
      elomName.setHorizontalAlignment(SwingConstants.LEFT);
      elomName.setText("no elom selected");
      jPanel12.add(elomName, BorderLayout.CENTER);

      jPanel3.setLayout(new FlowLayout(FlowLayout.CENTER,2,0));

      elomDirName.setFont(new Font("Arial Narrow", Font.BOLD, 12));
      elomDirName.setForeground(Color.black);
      elomDirName.setHorizontalAlignment(SwingConstants.CENTER);
      elomDirName.setText("no elom selected");
      jPanel3.add(elomDirName);

      jLabel1.setFont(new Font("Arial Black", Font.BOLD, 10));
      jLabel1.setForeground(Color.blue);
      jLabel1.setText(">");
      jPanel3.add(jLabel1);

      jPanel12.add(jPanel3, BorderLayout.WEST);

      jPanel13.add(jPanel12, BorderLayout.NORTH);

      jSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);
      // Holds one card per eltree plus nullCard, all added in the constructor.
      cont.setLayout(new CardLayout());

      jSplitPane2.setLeftComponent(cont);

      // Holds nullCard plus one card per ElRomUi class that processBound(ElRomUiEvent) has seen.
      elrom.setLayout(new CardLayout());

      elrom.setPreferredSize(new Dimension(300, 200));
      jSplitPane2.setRightComponent(elrom);

      jPanel13.add(jSplitPane2, BorderLayout.CENTER);

      jSplitPane1.setRightComponent(jPanel13);

      jPanel1.add(jSplitPane1, BorderLayout.CENTER);

      getContentPane().add(jPanel1, BorderLayout.CENTER);

      fileMenu.setText("File");
      openMenuItem.setText("Open");
      fileMenu.add(openMenuItem);

      saveMenuItem.setText("Save");
      fileMenu.add(saveMenuItem);

      saveAsMenuItem.setText("Save As ...");
      fileMenu.add(saveAsMenuItem);

      exitMenuItem.setText("Exit");
      exitMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            exitMenuItemActionPerformed(evt);
         }
      });

      fileMenu.add(exitMenuItem);

      menuBar.add(fileMenu);

      editMenu.setText("Edit");
      cutMenuItem.setText("Cut");
      editMenu.add(cutMenuItem);

      copyMenuItem.setText("Copy");
      editMenu.add(copyMenuItem);

      pasteMenuItem.setText("Paste");
      editMenu.add(pasteMenuItem);

      deleteMenuItem.setText("Delete");
      editMenu.add(deleteMenuItem);

      menuBar.add(editMenu);

      helpMenu.setText("Help");
      contentsMenuItem.setText("Contents");
      helpMenu.add(contentsMenuItem);

      aboutMenuItem.setText("About");
      helpMenu.add(aboutMenuItem);

      menuBar.add(helpMenu);

      setJMenuBar(menuBar);

      // pack gives preferred sizes, but the constructor then resizes the window to the screen.
      pack();
   }

   private void changeDirActionPerformed(ActionEvent evt) {
   }
   
    /**
     * Class names already added as cards to elrom, so each provideCustomUI result is added only
     * once.
     */
    private HashSet knownElroms = new HashSet ();  
  	
	/**
	 * Event from dispatcher, planting a new ui in the floor. Similar to the
	 * other function of the BindListener, but with handled situation, that
	 * no new elrom was selected, so a null was returned.
	 */
    public void processBound  (ElRomUiEvent event)
    {
	   CardLayout cla = (CardLayout)elrom. getLayout ();
    	ElRomUi reboundTo = event. getReboundTo ();
    	// No elrom UI was chosen, so the empty card is shown.
    	if (reboundTo == null) {
    			cla. show (elrom, nullCard);
    	}
    	else {
			String elromName = reboundTo. getClass (). getName ();
	        // Only the first instance of a class has provideCustomUI called; later events with the
	        // same class show that first card again.
	        if (!knownElroms. contains (elromName)){
    			knownElroms. add (elromName);
    			elrom. add (reboundTo. provideCustomUI (), elromName);
        	}
        	cla. show (elrom, elromName);
      }
	}

   /**
    * Event from dispatcher after binding- this function should set
    * up the GUI- so display the right elomui, set it's filename etc.
    */
   public void processBound  (BindEvent event)
   {
   	// Set before any setSelectedItem below, so the combo listener skips the prompt; the listener
   	// restores USER after its rebind.
   	typeChangedSource = TYPECHANGEDSOURCE_DISPATCHER;

 		FileForCyvoro selected = (FileForCyvoro) filelist. getSelectedValue ();
 		if (selected != null){
 			FileForCyvoro[] ffes = copyArray (filelist. getSelectedValues ());

            StringBuffer labelstr = new StringBuffer ();
            // Brackets are added only for several files; one file gives its plain name, and three
            // give "[a, b, c]" because the break needs a later name.
            if (ffes. length > 1)
              labelstr. append ("[");

            // Show at most the first three file names
            for (int i = 0; i < ffes. length; i++){
               labelstr. append (ffes[ i]. getResourceFileName ());
               if (i < ffes. length - 1 && i < 2)
                     labelstr. append (", ");
               // Stops after the third name when more follow: five files give "[a, b, c,... ]".
               if (i > 1 && i < ffes. length - 1){
                  labelstr. append (",... ");
                  break;
               }
            }
            if (ffes. length > 1)
              labelstr. append ("]");

            elomName. setText (labelstr. toString ());
    	    elSel. setVisible (true);
    	    // An unbound event clears the type combo while the selected file stays listed.
    	    if (event. isUnbound ()){
    			elSel. setSelectedItem (null);
    	            }
 		}
 		else {
 			elSel. setVisible (false);
 			elomName. setText ("no elom selected");
 		}

    	// Unbound: the empty card is shown and the return skips selecting a type.
    	if (event. isUnbound ()){
    			showEl (nullCard);
    			return;
    	            }

    	// The rebound value is a type name, used both as the cont card name and as the combo item.
    	showEl (event. getReboundTo ());
		// If the combo fires its action listener, the listener sees DISPATCHER and rebinds to this
		// type without asking.
		elSel. setSelectedItem (event. getReboundTo ());
	}
   
   private ElomWiseFileListModel getFilelistModel ()
   { 
   	return (ElomWiseFileListModel)filelist. getModel ();
   }

   /** Exit the Application */
   private void exitMenuItemActionPerformed(ActionEvent evt) {
      exitus ();
   }

   /** Exit the Application */
   private void exitForm(WindowEvent evt) {
      // Closing the window goes through exitus too, so the config is saved on either path.
      exitus ();
   }
   
	private File uiConfFile = new File (env. getConfigPath (), "uiconfig.xml");
   private String LASTPATH_ELEMENT = "lastPath";
	
   private javax.swing.JComboBox jComboBoxFilter;
   private javax.swing.JMenuItem aboutMenuItem;
   private javax.swing.JMenuItem openMenuItem;
   private javax.swing.JMenu fileMenu;
   private javax.swing.JPanel jPanel3;
   private JPanel files;
   private JPanel jPanel1;
   private javax.swing.JMenuItem cutMenuItem;
   private JMenuBar menuBar;
   private javax.swing.JLabel elomDirName;
   private javax.swing.JPanel jPanelSouth;
   private javax.swing.JComboBox elSel;
   private javax.swing.JScrollPane jScrollPane1;
   private javax.swing.JPanel cont;
   private javax.swing.JLabel elomName;
   private javax.swing.JPanel jPanelCenter;
   private javax.swing.JMenuItem saveMenuItem;
   private JPanel jPanelNorth;
   private javax.swing.JMenuItem copyMenuItem;
   private javax.swing.JMenuItem deleteMenuItem;
   private javax.swing.JPanel jPanel13;
   private javax.swing.JPanel jPanel12;
   private javax.swing.JSplitPane jSplitPane2;
   private JSplitPane jSplitPane1;
   private JRootListBox jRootListBox1;
   private JMenuItem exitMenuItem;
   private JMenuItem contentsMenuItem;
   private javax.swing.JPanel elrom;
   private JMenu editMenu;
   private JDirectoryListBox jDirectoryListBox1;
   private javax.swing.JLabel jLabel1;
   private javax.swing.JMenuItem pasteMenuItem;
   private JSplitPane jSplitPaneDirectoryFiles;
   private javax.swing.JMenuItem saveAsMenuItem;
   private JMenu helpMenu;
    
   private void exitus ()
   {
		// UiConfig.save catches its own exceptions, so the exit below runs even when saving fails.
		conf. save ();
		System. exit (0);
   }
   

   
   public static void main(String args[]) {
	   // The constructor sizes the window to the screen before it is made visible.
	   new Elomed().show();
   }

   
}
