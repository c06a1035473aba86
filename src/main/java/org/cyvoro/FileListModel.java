/*
 * Lists the entries of one directory that pass an optional filename filter into an array, and
 * serves that array to a Swing list by index; setting a new directory lists it again.
 */
package org.cyvoro;

import java.io.File;
import java.io.FilenameFilter;

import javax.swing.AbstractListModel;

/**
 * List model of the files of one directory that pass the filter.
 */
public class FileListModel extends AbstractListModel {
	protected File directory;
	protected FilenameFilter filter;
	protected Object[] listing = new Object[0];

	/**
	 * Leaves the directory unset and the listing as the empty array, so getSize answers 0 until
	 * setDirectory is called.
	 */
	public FileListModel(){
	}

	public FileListModel(File directory){
		this(directory, null);
	}

	/**
	 * A null filter makes File.listFiles return every entry of the directory; the list order is
	 * whatever listFiles returns.
	 */
	public FileListModel(File directory, FilenameFilter filter){
		this.directory = directory;
		this.filter = filter;
		doListing();
	}

	protected void doListing(){
		listing = directory.listFiles(filter);
	}

	public int getSize(){
		return listing.length;
	}

	public Object getElementAt(int index){
		return listing[index];
	}

	public File getDirectory(){
		return directory;
	}

	public void setDirectory(File directory){
		this.directory = directory;
		doListing();
	}
}
