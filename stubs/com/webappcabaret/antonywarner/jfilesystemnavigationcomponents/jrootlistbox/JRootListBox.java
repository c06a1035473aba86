/*
 * Stand-in for the root list box of the file system navigation components, which no registry
 * serves: a combo of the filesystem roots that hands the chosen one to its directory list boxes.
 */
package com.webappcabaret.antonywarner.jfilesystemnavigationcomponents.jrootlistbox;

import java.awt.event.ItemEvent;
import java.io.File;

import javax.swing.JComboBox;

import com.webappcabaret.antonywarner.jfilesystemnavigationcomponents.jdirectorylistbox.JDirectoryListBox;

public class JRootListBox extends JComboBox {

	public JRootListBox() {
		super(File.listRoots());
	}

	/** the box gets the chosen root at once and at every change */
	public void addRootListener(final JDirectoryListBox box) {
		box.setCurrentDirectory((File) getSelectedItem());
		addItemListener(evt -> {
			if (evt.getStateChange() == ItemEvent.SELECTED)
				box.setCurrentDirectory((File) evt.getItem());
		});
	}

	public void setRoot(File root) {
		setSelectedItem(root);
	}
}
