/*
 * Stand-in for the directory list box of the file system navigation components, which no
 * registry serves: lists the parent entry and the subdirectories of the current directory; a
 * double-click enters one.
 */
package com.webappcabaret.antonywarner.jfilesystemnavigationcomponents.jdirectorylistbox;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JList;

public class JDirectoryListBox extends JList {
	private static final String PARENT = "..";
	private File currentDirectory;

	public JDirectoryListBox() {
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				Object entry = getSelectedValue();
				if (evt.getClickCount() == 2 && entry != null)
					setCurrentDirectory(entry == PARENT ? currentDirectory.getParentFile()
							: new File(currentDirectory, (String) entry));
			}
		});
	}

	public File getCurrentDirectory() {
		return currentDirectory;
	}

	public void setCurrentDirectory(File directory) {
		if (directory == null)
			return;
		File old = currentDirectory;
		currentDirectory = directory;
		Vector entries = new Vector();
		if (directory.getParentFile() != null)
			entries.add(PARENT);
		File[] subdirs = directory.listFiles(File::isDirectory);
		if (subdirs != null) {
			Arrays.sort(subdirs);
			for (int i = 0; i < subdirs.length; i++)
				entries.add(subdirs[i].getName());
		}
		setListData(entries);
		firePropertyChange("currentDirectory", old, directory);
	}

	public void addCurrentDirectoryListener(PropertyChangeListener listener) {
		addPropertyChangeListener("currentDirectory", listener);
	}
}
