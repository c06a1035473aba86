/*
 * Tests ElomModel against real elom files in temporary directories, with config twigs looked up in
 * the system config through Fixture.twig. A model is bound to files, edited, then bound to an
 * empty array; that unbind is the step that writes, deletes or refuses the elom, and binding the
 * files again reloads it. Further cases check the desc filling, ElomWiseFilter and
 * DirectoryTreeBuilder.
 */
package org.cyvoro;

import static org.junit.Assert.*;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashSet;

import org.cyvoro.eloser.DirectoryTreeBuilder;
import org.junit.Test;

public class ElomModelTest {

	/**
	 * Binding to this empty array releases the current files, which is what triggers the save.
	 */
	private FileForCyvoro[] none = new FileForCyvoro[0];

	@Test
	public void savesAndReloadsTwigsDescsAndLianas() throws Exception {
		File dir = Fixture.tempDir();
		FileForCyvoro ffe = new FileForCyvoro(dir, "a.txt");
		File other = Fixture.write(dir, "b.txt", "b");
		ElomModel model = ElomModel.getInstance("document");
		model.bind(new FileForCyvoro[] { ffe });
		model.getElTree().add(Fixture.twig("document", "topic|work|projects"));
		model.getElTree().add(Fixture.twig("document", "topic|private"));
		// The same twig is added twice on purpose: the reload below expects three twigs from these
		// four adds, so the repeated one is kept once.
		model.getElTree().add(Fixture.twig("document", "topic|private"));
		model.getElTree().add(Fixture.twig("document", "state|draft"));
		model.getDescModel("note").load("two\n  lines");
		model.getElLiana().add(new ElLianaSelection("related", new StrangeOm(other)));
		// A second StrangeOm for the same path; since StrangeOm equality goes by path, the
		// reloaded liana list holds a single entry.
		model.getElLiana().add(new ElLianaSelection("related", new StrangeOm(new File(dir, "b.txt"))));
		model.bind(none);
		assertEquals("document", ffe.getElTreeName());

		model.bind(new FileForCyvoro[] { ffe });
		assertEquals(3, model.getElTree().getSize());
		assertEquals("topic|work|projects", ((ElBranchSelection) model.getElTree().getElementAt(0)).getSelectionPath());
		assertEquals(2, model.getElTree().includedTwigsOfBranch("topic"));
		// getText(0, 11) spans the whole text: 3 + 1 + 2 + 5 characters, so the line break and the
		// two leading spaces must survive the round trip.
		assertEquals("two\n  lines", model.getDescModel("note").getDocument().getText(0, 11));
		assertEquals(1, model.getElLiana().getSize());
		assertEquals("b.txt [related]", model.getElLiana().getElementAt(0).toString());
		model.bind(none);
	}

	@Test
	public void requiredBranchRefusesTheSave() throws Exception {
		FileForCyvoro ffe = new FileForCyvoro(Fixture.tempDir(), "a.txt");
		ElomModel model = ElomModel.getInstance("document");
		model.bind(new FileForCyvoro[] { ffe });
		model.getElTree().add(Fixture.twig("document", "state|final"));
		try {
			// The save happens on this unbind; state|final alone lacks the required topic branch,
			// so the unbind must throw.
			model.bind(none);
			fail("saved without the required branch");
		} catch (InvalidElomException exc) {
			assertEquals("Required branch topic is missing!", exc.getMessage());
		}
		// A refused save writes no elom and leaves the files bound; only discard releases them.
		assertFalse(ffe.hasElom());
		assertTrue(model.isBound());
		model.discard();
		assertFalse(model.isBound());
	}

	@Test
	public void visitingAnElomLeavesItAsItWas() throws Exception {
		File dir = Fixture.tempDir();
		File elom = Fixture.write(dir, "a.txt.elom", "<elOm><elTree name=\"document\"><elBranch name=\"state\">"
				+ "<elTwig name=\"draft\"/></elBranch></elTree><elDesc name=\"note\">x</elDesc></elOm>");
		// Sets the modification time to 0, so any rewrite of the elom during bind and unbind would
		// show as a changed time.
		elom.setLastModified(0);
		ElomModel model = ElomModel.getInstance("document");
		model.bind(new FileForCyvoro[] { new FileForCyvoro(dir, "a.txt") });
		model.bind(none);
		assertEquals(0, elom.lastModified());
	}

	@Test
	public void elomWithoutTwigsIsDeleted() throws Exception {
		File dir = Fixture.tempDir();
		File elom = Fixture.write(dir, "a.mp3.elom", "<elOm><elTree name=\"music\"><elBranch name=\"mood\">"
				+ "<elTwig name=\"calm\"/></elBranch></elTree></elOm>");
		ElomModel model = ElomModel.getInstance("music");
		model.bind(new FileForCyvoro[] { new FileForCyvoro(dir, "a.mp3") });
		// Removing the only twig leaves nothing to keep, so the unbind deletes the elom instead of
		// writing it.
		model.getElTree().remove(Fixture.twig("music", "mood|calm"));
		model.bind(none);
		assertFalse(elom.exists());
	}

	@Test
	public void descsAreFilledAtSave() throws Exception {
		ElomModel model = ElomModel.getInstance("document");
		String date = DateFormat.getDateInstance().format(new Date());
		// The classified desc is expected to start with today's date in the default format and a
		// space; a cleared note gives no DOM element at all.
		assertTrue(model.getDescModel("classified").toDOM().getText().startsWith(date + " "));
		model.getDescModel("note").clear();
		assertNull(model.getDescModel("note").toDOM());
	}

	@Test
	public void filterKeepsOneTreesFiles() throws Exception {
		File dir = Fixture.tempDir();
		Fixture.write(dir, "a.txt.elom", "<elOm><elTree name=\"document\"/></elOm>");
		Fixture.write(dir, "b.mp3.elom", "<elOm><elTree name=\"music\"/></elOm>");
		Fixture.write(dir, "c.txt.elom", "not xml");
		org.cyvoro.elester.ElomWiseFilter filter = new org.cyvoro.elester.ElomWiseFilter();
		// c.txt has an elom that isn't XML; with no tree chosen it is still listed, while the elom
		// file a.txt.elom itself is not.
		assertTrue(filter.accept(dir, "c.txt"));
		assertFalse(filter.accept(dir, "a.txt.elom"));
		// Once a tree is chosen, only files whose elom names that tree pass: b.mp3 (music), c.txt
		// (unreadable elom) and d.txt (no elom) are dropped.
		filter.setAcceptedElTreeName("document");
		assertTrue(filter.accept(dir, "a.txt"));
		assertFalse(filter.accept(dir, "b.mp3"));
		assertFalse(filter.accept(dir, "c.txt"));
		assertFalse(filter.accept(dir, "d.txt"));
	}

	@Test
	public void directoryTreeIsBuiltUnderTheRoot() throws Exception {
		File root = Fixture.tempDir();
		HashSet selections = new HashSet();
		selections.add(Fixture.twig("music", "genre|rock|punk"));
		selections.add(Fixture.twig("music", "mood|calm"));
		// Each selection path becomes nested directories under the root, branch name first, e.g.
		// genre|rock|punk gives genre/rock/punk.
		new DirectoryTreeBuilder(root).build(selections);
		assertTrue(new File(root, "genre/rock/punk").isDirectory());
		assertTrue(new File(root, "mood/calm").isDirectory());
	}
}
