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
		Fixture.write(sub, "a.txt.elom", "<elOm><elTree name=\"music\"><elBranch name=\"mood\">"
				+ "<elTwig name=\"calm\"/></elBranch></elTree></elOm>");
		UiConfig.getInstance().setWorkingDirPath(dir.getPath());
		UiConfig.getInstance().save();
		Fixture.edt(() -> {
			Elomed elomed = new Elomed();
			assertNull(elomed.getJMenuBar());
			assertNull(((JComboBox) Fixture.field(elomed, "jComboBoxFilter")).getParent());
			((JDirectoryListBox) Fixture.field(elomed, "jDirectoryListBox1")).setCurrentDirectory(sub);
			assertEquals(1, elomed.filelist.getModel().getSize());
			elomed.filelist.setSelectedIndex(0);
			assertEquals("music", ((JComboBox) Fixture.field(elomed, "elSel")).getSelectedItem());
			assertEquals(1, ElomModel.getInstance("music").getElTree().getSize());
			elomed.dispose();
		});
	}
}
