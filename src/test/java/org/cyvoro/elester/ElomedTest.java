/*
 * Integration tests of the Elomed window over a temporary directory holding a.txt and b.txt, where
 * b.txt has a document elom. Each test builds a fresh window on the event dispatch thread, drives
 * file selection, the tree combo box, branch trees, descs, lianas and viewers through the real
 * Swing components that Fixture finds, and checks the files on disk and the ElomModel state. Modal
 * dialogs are answered from helper threads by title and button text. The Dispatcher is a shared
 * singleton, so stop detaches the listeners and discards its model before the next test.
 */
package org.cyvoro.elester;

import static org.junit.Assert.*;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

import org.cyvoro.ElomModel;
import org.cyvoro.Env;
import org.cyvoro.FileForCyvoro;
import org.cyvoro.Fixture;
import org.cyvoro.elester.elui.DefaultElRomUi;
import org.cyvoro.elester.elui.exec.ExecutablesElRomUi;
import org.cyvoro.elester.elui.music.MP3ElRomUi;
import org.cyvoro.elester.elui.text.HTMLElRomUi;
import org.cyvoro.elester.elui.text.PlaintextElRomUi;
import org.cyvoro.elester.elui.text.RTFElRomUi;
import org.cyvoro.elester.event.ElRomUiListener;
import org.dom4j.Element;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.webappcabaret.antonywarner.jfilesystemnavigationcomponents.jdirectorylistbox.JDirectoryListBox;

public class ElomedTest {
	/**
	 * The elom for b.txt, and for c.txt in the filter test: the document tree with topic|work
	 * chosen and the note desc set to "seen".
	 */
	private static final String ELOM = "<elOm><elTree name=\"document\"><elBranch name=\"topic\"><elTwig name=\"work\"/>"
			+ "</elBranch></elTree><elDesc name=\"note\">seen</elDesc></elOm>";
	private File dir;
	private Elomed elomed;
	private JComboBox elSel;
	/**
	 * The viewer listener stores here the ElRomUi named by the last ElRomUiEvent; it is null when
	 * no view accepted the file.
	 */
	private ElRomUi[] shown = new ElRomUi[1];
	private ElRomUiListener viewer = e -> shown[0] = e.getReboundTo();

	@Before
	public void start() throws Exception {
		dir = Fixture.tempDir();
		Fixture.write(dir, "a.txt", "hello text");
		Fixture.write(dir, "b.txt", "b");
		Fixture.write(dir, "b.txt.elom", ELOM);
		// The directory is saved to the config and then changed in memory only, so a window
		// starting on dir, as startsOnTheSavedWorkingDirectory expects, must come from the saved
		// value.
		UiConfig.getInstance().setWorkingDirPath(dir.getPath());
		UiConfig.getInstance().save();
		UiConfig.getInstance().setWorkingDirPath(System.getProperty("user.home"));
		// The window is built on the event dispatch thread, and the viewer is registered before
		// any file is selected so it sees every later event.
		Fixture.edt(() -> {
			elomed = new Elomed();
			elSel = (JComboBox) Fixture.field(elomed, "elSel");
			elomed.disp.addElRomUiListener(viewer);
		});
	}

	@After
	public void stop() throws Exception {
		Fixture.edt(() -> {
			// Detaches the window and the viewer from the singleton Dispatcher and discards its
			// model, so the next test's window starts without leftover listeners or a bound elom.
			elomed.disp.removeBindListener(elomed);
			elomed.disp.removeElRomUiListener(elomed);
			elomed.disp.removeElRomUiListener(viewer);
			elomed.disp.discardCurrent();
			elomed.dispose();
		});
	}

	/**
	 * Selects the entry with that file name on the event dispatch thread; a name that isn't listed
	 * selects nothing.
	 */
	private void select(String name) throws Exception {
		JList list = elomed.filelist;
		for (int i = 0; i < list.getModel().getSize(); i++)
			if (((FileForCyvoro) list.getModel().getElementAt(i)).getResourceFileName().equals(name)) {
				int index = i;
				Fixture.edt(() -> list.setSelectedIndex(index));
			}
	}

	private String selected() {
		return ((FileForCyvoro) elomed.filelist.getSelectedValue()).getResourceFileName();
	}

	/**
	 * Finds the ElBranchUi whose titled border shows the branch name, null if there is none.
	 */
	private ElBranchUi branch(String name) {
		for (ElBranchUi b : Fixture.find(elomed.getContentPane(), ElBranchUi.class))
			if (((TitledBorder) b.getBorder()).getTitle().equals(name))
				return b;
		return null;
	}

	private ElTreeUI treeUi(String branchName) {
		return (ElTreeUI) SwingUtilities.getAncestorOfClass(ElTreeUI.class, branch(branchName));
	}

	/**
	 * Reads the whole text of the first text component inside the view's custom UI.
	 */
	private String text(ElRomUi ui) {
		javax.swing.text.Document doc = Fixture.find(ui.provideCustomUI(), JTextComponent.class).get(0).getDocument();
		try {
			return doc.getText(0, doc.getLength());
		} catch (javax.swing.text.BadLocationException exc) {
			throw new IllegalStateException(exc);
		}
	}

	@Test
	public void startsOnTheSavedWorkingDirectory() {
		assertEquals(dir.getPath(), UiConfig.getInstance().getWorkingDirPath());
		assertEquals(2, elomed.filelist.getModel().getSize());
		// No file is selected yet, so the tree combo box stays hidden.
		assertFalse(elSel.isVisible());
		assertNotNull(elomed.getJMenuBar());
		assertEquals(ListSelectionModel.SINGLE_SELECTION, elomed.filelist.getSelectionMode());
	}

	@Test
	public void browsingMakesTheWorkingDirectory() throws Exception {
		Fixture.edt(() -> {
			File sub = new File(dir, "sub");
			sub.mkdir();
			Fixture.write(sub, "c.txt", "c");
			((JDirectoryListBox) Fixture.field(elomed, "jDirectoryListBox1")).setCurrentDirectory(sub);
			assertEquals(1, elomed.filelist.getModel().getSize());
			assertEquals(sub.getPath(), UiConfig.getInstance().getWorkingDirPath());
			assertEquals(sub.getPath(), ((JLabel) Fixture.field(elomed, "elomDirName")).getText());
		});
	}

	@Test
	public void selectingAFileOpensItsElom() throws Exception {
		Fixture.edt(() -> {
			select("b.txt");
			assertTrue(elSel.isVisible());
			assertEquals("document", elSel.getSelectedItem());
			// One twig, topic|work, comes from ELOM, and the note desc starts with "seen".
			assertEquals(1, ElomModel.getInstance("document").getElTree().getSize());
			assertEquals("seen", ElomModel.getInstance("document").getDescModel("note").getDocument().getText(0, 4));
			// b.txt is shown by the plain text view, which holds its content "b".
			assertTrue(shown[0] instanceof PlaintextElRomUi);
			assertEquals("b", text(shown[0]));
		});
	}

	@Test
	public void choosingATreeAsksBeforeKillingAnElom() throws Exception {
		Fixture.edt(() -> {
			select("a.txt");
			// a.txt has no elom, so choosing music binds the music model without asking.
			elSel.setSelectedItem("music");
			assertTrue(ElomModel.getInstance("music").isBound());
			boolean[] asked = new boolean[1];
			// The dialog opens while setSelectedItem runs on this thread, so the button is clicked
			// from a separate thread started before.
			Fixture.answer("Be careful!", "No, stop!", asked);
			elSel.setSelectedItem("document");
			assertTrue(asked[0]);
			assertEquals("music", elSel.getSelectedItem());
			// b.txt has a document elom: refusing keeps the elom and the selected tree, while "OK,
			// kill it." deletes the file and binds music.
			select("b.txt");
			asked[0] = false;
			Fixture.answer("Be careful!", "No, stop!", asked);
			elSel.setSelectedItem("music");
			assertTrue(asked[0]);
			assertEquals("document", elSel.getSelectedItem());
			assertTrue(new File(dir, "b.txt.elom").exists());
			Fixture.answer("Be careful!", "OK, kill it.", asked);
			elSel.setSelectedItem("music");
			assertFalse(new File(dir, "b.txt.elom").exists());
			assertTrue(ElomModel.getInstance("music").isBound());
		});
	}

	@Test
	public void classifyingAndMovingOnWritesTheElom() throws Exception {
		Fixture.edt(() -> {
			select("a.txt");
			elSel.setSelectedItem("document");
			ElBranchUi topic = branch("topic");
			JTree tree = Fixture.find(topic, JTree.class).get(0);
			// Row 1 is topic|work below the branch root; choosing it turns the title blue and
			// fills the path field.
			tree.setSelectionRow(1);
			assertEquals(Color.blue, ((TitledBorder) topic.getBorder()).getTitleColor());
			assertEquals("topic|work", Fixture.find(topic, JTextField.class).get(0).getText());
			tree.setSelectionRow(2);
			tree.setSelectionRow(1);
			// Red goes with two selections in the branch and blue with one, as the asserts around
			// here check; removing one in the selection list brings blue back.
			assertEquals(Color.red, ((TitledBorder) topic.getBorder()).getTitleColor());
			JList selections = Fixture.find(treeUi("topic"), JList.class).get(0);
			assertEquals(2, selections.getModel().getSize());
			selections.setSelectedIndex(1);
			assertEquals(1, selections.getModel().getSize());
			assertEquals(Color.blue, ((TitledBorder) topic.getBorder()).getTitleColor());
			// Moving to another file writes a.txt's elom, which now names the document tree.
			select("b.txt");
			assertEquals("document", new FileForCyvoro(dir, "a.txt").getElTreeName());
		});
	}

	@Test
	public void requiredBranchMissingKeepsOrKillsTheElom() throws Exception {
		Fixture.edt(() -> {
			select("a.txt");
			elSel.setSelectedItem("document");
			// Only state is chosen, so moving on fails the required topic branch: "No, stop!"
			// keeps a.txt selected with its model, "OK, kill it." deletes a.txt's elom and moves
			// on to b.txt.
			Fixture.find(branch("state"), JTree.class).get(0).setSelectionRow(1);
			boolean[] asked = new boolean[1];
			Fixture.answer("Ooops..!", "No, stop!", asked);
			select("b.txt");
			assertTrue(asked[0]);
			assertEquals("a.txt", selected());
			assertEquals(1, ElomModel.getInstance("document").getElTree().getSize());
			Fixture.answer("Ooops..!", "OK, kill it.", asked);
			select("b.txt");
			assertEquals("b.txt", selected());
			assertFalse(new File(dir, "a.txt.elom").exists());
		});
	}

	@Test
	public void addingATwigKeepsItInTheConfig() throws Exception {
		Fixture.edt(() -> {
			select("a.txt");
			elSel.setSelectedItem("music");
			ElBranchUi genre = branch("genre");
			// Typing a new path under genre|rock and pressing the branch's first button adds the
			// twig, which the saved config holds right after punk.
			Fixture.find(genre, JTextField.class).get(0).setText("genre|rock|added");
			Fixture.find(genre, AbstractButton.class).get(0).doClick();
			File config = new File(Env.getInstance().getConfigPath(), "cyvoro.xml");
			String saved = new String(java.nio.file.Files.readAllBytes(config.toPath()));
			// The written config file is deleted so that a later start reads the copy on the
			// classpath again.
			config.delete();
			assertTrue(saved.replaceAll("\\s", "").contains("<elTwigname=\"punk\"/><elTwigname=\"added\"/>"));
			assertEquals(6, Fixture.find(genre, JTree.class).get(0).getRowCount());
		});
	}

	@Test
	public void descsShareTheirTextWithTheCustomizer() throws Exception {
		// Runs partly off the event dispatch thread, because the modal customizer blocks the
		// thread that opens it; it is opened with invokeLater and closed with invokeAndWait.
		select("a.txt");
		Fixture.edt(() -> elSel.setSelectedItem("document"));
		List<ElDescUi> descs = Fixture.find(treeUi("topic"), ElDescUi.class);
		JTextArea note = Fixture.find(descs.get(0), JTextArea.class).get(0);
		Fixture.edt(() -> note.setText("typed"));
		assertEquals("typed", ElomModel.getInstance("document").getDescModel("note").toDOM().getText());
		// The second desc is read-only, and its customizer's text area is as well.
		assertFalse(Fixture.find(descs.get(1), JTextArea.class).get(0).isEditable());
		SwingUtilities.invokeLater(Fixture.find(descs.get(0), AbstractButton.class).get(0)::doClick);
		java.awt.Dialog customizer = Fixture.dialog("ElDesc Customizer");
		assertEquals("typed", Fixture.find(customizer, JTextArea.class).get(0).getText());
		SwingUtilities.invokeAndWait(Fixture.find(customizer, AbstractButton.class).get(0)::doClick);
		assertFalse(customizer.isShowing());
		SwingUtilities.invokeLater(Fixture.find(descs.get(1), AbstractButton.class).get(0)::doClick);
		customizer = Fixture.dialog("ElDesc Customizer");
		assertFalse(Fixture.find(customizer, JTextArea.class).get(0).isEditable());
		SwingUtilities.invokeAndWait(Fixture.find(customizer, AbstractButton.class).get(0)::doClick);
	}

	@Test
	public void lianaIsChosenFromAFileChooser() throws Exception {
		select("a.txt");
		Fixture.edt(() -> elSel.setSelectedItem("document"));
		ElTreeUI ui = treeUi("topic");
		AbstractButton file = fileButton(ui);
		JList lianas = Fixture.find(ui, JList.class).get(1);
		// Chooses b.txt twice through the file chooser; because StrangeOm equality goes by path,
		// the liana list keeps one entry.
		for (int i = 0; i < 2; i++) {
			SwingUtilities.invokeLater(file::doClick);
			JFileChooser chooser = Fixture.find(Fixture.dialog("Open"), JFileChooser.class).get(0);
			SwingUtilities.invokeAndWait(() -> {
				chooser.setSelectedFile(new File(dir, "b.txt"));
				chooser.approveSelection();
			});
		}
		assertEquals(1, lianas.getModel().getSize());
		assertEquals("b.txt [related]", lianas.getModel().getElementAt(0).toString());
		Fixture.edt(() -> {
			// A tree without children is added to the system config only long enough to build its
			// ElTreeUI; with no lianas to offer, its file button is disabled.
			Element bare = Env.getInstance().getElSys().addElement("elTree").addAttribute("name", "bare");
			ElTreeUI bareUi = new ElTreeUI("bare");
			bare.detach();
			assertFalse(fileButton(bareUi).isEnabled());
		});
	}

	private static AbstractButton fileButton(ElTreeUI ui) {
		for (AbstractButton b : Fixture.find(ui, AbstractButton.class))
			if (b.getText().equals("file"))
				return b;
		return null;
	}

	@Test
	public void filterListsOneTreesFilesForMultipleSelection() throws Exception {
		Fixture.edt(() -> {
			Fixture.write(dir, "c.txt", "c");
			Fixture.write(dir, "c.txt.elom", ELOM);
			JComboBox filter = (JComboBox) Fixture.field(elomed, "jComboBoxFilter");
			// Filtering on document lists b.txt and c.txt and allows multiple selection; clearing
			// the filter lists all three files and goes back to single selection.
			filter.setSelectedItem("document");
			assertEquals(2, elomed.filelist.getModel().getSize());
			elomed.filelist.setSelectionInterval(0, 1);
			assertEquals(2, elomed.filelist.getSelectedValues().length);
			filter.setSelectedItem(null);
			assertEquals(3, elomed.filelist.getModel().getSize());
			assertEquals(ListSelectionModel.SINGLE_SELECTION, elomed.filelist.getSelectionMode());
		});
	}

	@Test
	public void viewerShowsTheSelectedFile() throws Exception {
		Fixture.write(dir, "c.html", "<html><body>Hi there</body></html>");
		Fixture.write(dir, "d.rtf", "{\\rtf1 Hello RTF}");
		Fixture.write(dir, "e.dat", "x");
		File bat = Fixture.write(dir, "f.bat", "#!/bin/sh\ntouch ran\n");
		bat.setExecutable(true);
		writeMp3(new File(dir, "g.mp3"));
		// An ElomWiseFilter with no tree chosen lists every file except the elom files, so each of
		// the new file types can be selected.
		Fixture.edt(() -> elomed.filelist.setModel(new ElomWiseFileListModel(dir, new ElomWiseFilter())));
		select("c.html");
		assertTrue(shown[0] instanceof HTMLElRomUi);
		// The HTML view may fill its document later, so its text is polled.
		assertTrue(Fixture.waitFor(() -> text(shown[0]).contains("Hi there")));
		select("d.rtf");
		assertTrue(shown[0] instanceof RTFElRomUi);
		assertEquals("Hello RTF", text(shown[0]).trim());
		select("g.mp3");
		assertTrue(shown[0] instanceof MP3ElRomUi);
		assertEquals("Title: Song", Fixture.find(shown[0].provideCustomUI(), JLabel.class).get(0).getText());
		select("e.dat");
		assertTrue(shown[0] instanceof DefaultElRomUi);
		assertEquals("e.dat", ((JLabel) shown[0].provideCustomUI()).getText());
		select("f.bat");
		assertTrue(shown[0] instanceof ExecutablesElRomUi);
		assertEquals(bat.getAbsolutePath(), ((TitledBorder) ((ExecutablesElRomUi) shown[0]).getBorder()).getTitle());
		// Clicking the executables view's button runs the script, whose touch of the file ran is
		// waited for.
		Fixture.edt(Fixture.find(shown[0].provideCustomUI(), AbstractButton.class).get(0)::doClick);
		assertTrue(Fixture.waitFor(() -> new File(dir, "ran").exists()));
	}

	/** MPEG 1 layer III frames, 128 kbit/s at 44.1 kHz, and an ID3v1 tag */
	private static void writeMp3(File f) throws Exception {
		// Twenty zero-filled frames carrying only their header bytes, followed by the 128-byte
		// tag; the title written after the tag marker is the one the MP3 view is expected to show.
		try (FileOutputStream out = new FileOutputStream(f)) {
			for (int i = 0; i < 20; i++) {
				byte[] frame = new byte[417];
				frame[0] = (byte) 0xFF;
				frame[1] = (byte) 0xFB;
				frame[2] = (byte) 0x90;
				out.write(frame);
			}
			byte[] tag = new byte[128];
			System.arraycopy("TAGSong".getBytes(), 0, tag, 0, 7);
			out.write(tag);
		}
	}

	@Test
	public void customizerStartsAlone() throws Exception {
		// Starts the customizer on its own, without the main window, on the event dispatch thread;
		// its first button closes it again.
		SwingUtilities.invokeLater(() -> ElDescCustomizer.main(null));
		java.awt.Dialog customizer = Fixture.dialog("ElDesc Customizer");
		assertNotNull(customizer);
		SwingUtilities.invokeAndWait(Fixture.find(customizer, AbstractButton.class).get(0)::doClick);
	}
}
