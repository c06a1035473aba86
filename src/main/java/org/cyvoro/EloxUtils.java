/*
 * String constants with the XML element and attribute names used for elom, tree and system
 * descriptions and the elom file extension, plus one helper that forms elom file names.
 */
package org.cyvoro;

public class EloxUtils{

	/**
	 * Element names of the elom structure.
	 */
	public static final String ELTWIG_ELEMENT = "elTwig";
	public static final String ELLIANA_ELEMENT = "elLiana";
	public static final String ELDESC_ELEMENT = "elDesc";
	public static final String ELTREE_ELEMENT = "elTree";
	public static final String ELBRANCH_ELEMENT = "elBranch";
	public static final String ELOM_ELEMENT = "elOm";
	
	public static final String NAME_ATTRIB = "name";
	public static final String EXTENDS_ATTRIB = "extends";
	
	public static final String ELOM_FILEEXTENSION = "elom";	
	public static final String ELDESC_EDITABLE_ATTRIB = "editable";
	public static final String FALSE = "false";
	
	/**
	 * Element names of the system configuration sections.
	 */
	public static final String ELSYS_ELROMUIS_ELEMENT    = "elRomUis";
	public static final String ELSYS_ELROMUI_ELEMENT     = "elRomUi";
	public static final String ELSYS_ELTREERESOLVER_ELEMENT = "elTreeResolver";
	
	public static final String ELSYS_ELREPLENISHERS_ELEMENT = "elReplenishers";
	public static final String ELSYS_ELREPLENISHER_ELEMENT = "elReplenisher";
	
	public static final String NECESSITY_ATTRIB = "necessity";
	public static final String NECESSITY_REQUIRED_ATTRIBVALUE = "required";
	
	/**
	 * Appends the extension and keeps any existing one: "notes" gives "notes.elom", "a.txt" gives
	 * "a.txt.elom", and null gives "null.elom".
	 */
	public static String elomFilenameFor(String filename){
		return filename + "." + ELOM_FILEEXTENSION;
	}
	
}
