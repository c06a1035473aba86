package org.cyvoro;

import java.io.File;

import oit.util.XMLUtils;

/**
 * One file of a listed directory, with its elom side file.
 */
public class FileForCyvoro {
	private File directory;
	private String name;

	public FileForCyvoro(File directory, String name){
		this.directory = directory;
		this.name = name;
	}

	public File getResourceFile(){
		return new File(directory, name);
	}

	public String getResourceFileName(){
		return name;
	}

	public File getElom(){
		return new File(directory, EloxUtils.elomFilenameFor(name));
	}

	public boolean hasElom(){
		return getElom().exists();
	}

	/**
	 * @return name of the elTree of the elom, null when there is none or it can't be read
	 */
	public String getElTreeName(){
		try{
			return XMLUtils.parse(getElom()).getRootElement()
					.element(EloxUtils.ELTREE_ELEMENT).attributeValue(EloxUtils.NAME_ATTRIB);
		}catch(Exception exc){
			return null;
		}
	}
}
