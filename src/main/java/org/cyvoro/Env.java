package org.cyvoro;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;

import oit.util.XMLUtils;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.Element;

/**
 * The system config of cyvoro: the elTrees with their branches, descs and lianas, the elRomUis
 * and the replenishers. Read once from cyvoro.xml in the config directory, else from the copy
 * shipped on the classpath; every instance works on that one document.
 */
public class Env {
	private static Logger logger = Logger.getLogger(Env.class);
	private static final String CONFIG_FILE = "cyvoro.xml";
	private static Env instance = null;
	private static Document elSys = null;

	public static Env getInstance(){
		if (instance == null)
			instance = new Env();
		return instance;
	}

	public Env(){
		if (elSys != null)
			return;
		File config = new File(getConfigPath(), CONFIG_FILE);
		try{
			elSys = XMLUtils.parse(config.exists() ? config.toURI().toURL()
					: Env.class.getResource("/" + CONFIG_FILE));
		}catch(Exception exc){
			logger.fatal("system config can't be read!", exc);
			throw new IllegalStateException(exc);
		}
	}

	/**
	 * the config directory: the system property cyvoro.config, else ~/.cyvoro
	 */
	public File getConfigPath(){
		File path = new File(System.getProperty("cyvoro.config",
				System.getProperty("user.home") + File.separator + ".cyvoro"));
		path.mkdirs();
		return path;
	}

	public Element getElSys(){
		return elSys.getRootElement();
	}

	/**
	 * @return name of the elements of the given type under parent => the element
	 */
	private LinkedHashMap byName(Element parent, String type, LinkedHashMap toRet){
		Iterator iter = parent.elementIterator(type);
		while (iter.hasNext()){
			Element el = (Element) iter.next();
			toRet.put(el.attributeValue(EloxUtils.NAME_ATTRIB), el);
		}
		return toRet;
	}

	public LinkedHashMap elTrees(){
		return byName(getElSys(), EloxUtils.ELTREE_ELEMENT, new LinkedHashMap());
	}

	public LinkedHashMap elBranches(String elTree){
		return byName((Element) elTrees().get(elTree), EloxUtils.ELBRANCH_ELEMENT, new LinkedHashMap());
	}

	/**
	 * the elements of the given type of the tree and of the tree that it extends
	 */
	private LinkedHashMap allFor(String elTree, String type){
		Element tree = (Element) elTrees().get(elTree);
		LinkedHashMap toRet = byName(tree, type, new LinkedHashMap());
		String extended = tree.attributeValue(EloxUtils.EXTENDS_ATTRIB);
		if (extended != null)
			byName((Element) elTrees().get(extended), type, toRet);
		return toRet;
	}

	public LinkedHashMap elDescsAllFor(String elTree){
		return allFor(elTree, EloxUtils.ELDESC_ELEMENT);
	}

	public LinkedHashMap elLianasAllFor(String elTree){
		return allFor(elTree, EloxUtils.ELLIANA_ELEMENT);
	}

	/**
	 * adds a new twig under the parent selection and keeps it in the config file
	 */
	public ElBranchSelection addElTwig(ElBranchSelection parent, String name){
		Element twig = parent.getElLeaf().addElement(EloxUtils.ELTWIG_ELEMENT);
		twig.addAttribute(EloxUtils.NAME_ATTRIB, name);
		XMLUtils.prettyPrint(elSys, new File(getConfigPath(), CONFIG_FILE));
		return new ElBranchSelection(twig);
	}
}
