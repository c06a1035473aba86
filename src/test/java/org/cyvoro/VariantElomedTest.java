/*
 * Drives the variant Elomed window on the event dispatch thread, starting from a saved working
 * directory, and checks that it has no menu bar and no attached filter combo box. It browses into
 * a subdirectory, opens the music elom of a.txt and then has a tree change refused through the
 * warning dialog.
 */
package org.cyvoro;

import static org.junit.Assert.*;

import java.io.File;

import javax.swing.JComboBox;

import org.cyvoro.elester.UiConfig;
import org.junit.Test;

import com.webappcabaret.antonywarner.jfilesystemnavigationcomponents.jdirectorylistbox.JDirectoryListBox;

public class VariantElomedTest {

	@Test
	public void variantWindowBrowsesAndOpensEloms() throws Exception {
		File dir = Fixture.tempDir();
		File sub = new File(dir, "sub");
		sub.mkdir();
		Fixture.write(sub, "a.txt", "a");
		Fixture.write(sub, "b.txt", "b");
		Fixture.write(sub, "a.txt.elom", "<elOm><elTree name=\"music\"><elBranch name=\"mood\">"
				+ "<elTwig name=\"calm\"/></elBranch></elTree></elOm>");
		UiConfig.getInstance().setWorkingDirPath(dir.getPath());
		UiConfig.getInstance().save();
		Fixture.edt(() -> {
			Elomed elomed = new Elomed();
			assertNull(elomed.getJMenuBar());
			assertNull(((JComboBox) Fixture.field(elomed, "jComboBoxFilter")).getParent());
			((JDirectoryListBox) Fixture.field(elomed, "jDirectoryListBox1")).setCurrentDirectory(sub);
			assertEquals(2, elomed.filelist.getModel().getSize());
			// The listing order isn't fixed, so the index of a.txt, the only file with an elom, is
			// found at run time; 1 - a is the index of b.txt.
			int a = ((FileForCyvoro) elomed.filelist.getModel().getElementAt(0)).hasElom() ? 0 : 1;
			elomed.filelist.setSelectedIndex(a);
			JComboBox elSel = (JComboBox) Fixture.field(elomed, "elSel");
			assertEquals("music", elSel.getSelectedItem());
			assertEquals(1, ElomModel.getInstance("music").getElTree().getSize());
			elomed.filelist.setSelectedIndex(1 - a);
			elSel.setSelectedItem("document");
			boolean[] asked = new boolean[1];
			// A helper thread answers "No, stop!" once the warning shows, so the switch to music
			// is refused and the combo box falls back to document.
			Fixture.answer("Be careful!", "No, stop!", asked);
			elSel.setSelectedItem("music");
			assertTrue(asked[0]);
			assertEquals("document", elSel.getSelectedItem());
			elomed.dispose();
		});
	}
}
