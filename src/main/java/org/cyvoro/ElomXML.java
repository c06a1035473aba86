/*
 * Converts elom model data to and from an elom XML file. save writes an elOm root holding one
 * merged elTree, the non-empty elDescs and the elLianas. load parses a file into the shared parsed
 * root, which the getLoaded methods then read, so load must run first.
 */
package org.cyvoro;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import oit.util.XMLUtils;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class ElomXML{
	
	private static Logger logger = Logger.getLogger(ElomXML.class);
	private Element parsed;
	
	/**
	 * saves the data of models to this elom file 
	 */
	public void save(Vector elTrees, 
			Vector elLianas,
			HashMap descModels,
			FileForCyvoro boundTo){
		// Only tree selections clear this flag, so with no selections the elom file is deleted
		// even when descs or lianas exist.
		boolean emptyDocument = true;
		Element elom = DocumentHelper.createElement("elOm");
		if (elTrees.size() > 0){
			emptyDocument = false;
			// The first selection's path copy, from elTree down, seeds the tree; each later
			// selection's elBranch-rooted path is plugged into that seed.
			ElBranchSelection ebs = (ElBranchSelection) elTrees.get(0);
			Element eltree = ebs.getElTree();
			elom.add(eltree);
			Iterator iter = elTrees.iterator();
			iter.next();//eltree used as a "seed",
			//remaining items are added as follow
			while(iter.hasNext()){
				ElBranchSelection elbranch = (ElBranchSelection) iter.next();
				XMLUtils.plug(eltree, elbranch.getElBranch());
			}
		}
		Iterator iter = descModels.values().iterator();
		while(iter.hasNext()){
			ElomModel.ElDesc descModel = (ElomModel.ElDesc) iter.next();
			Element descElement = descModel.toDOM();
			if (descElement != null){
				elom.add(descElement);
			}
		}
		iter = elLianas.iterator();
		while(iter.hasNext()){
			ElLianaSelection liana = (ElLianaSelection) iter.next();
			Element lElement = liana.toDOM();
			if (lElement != null){
				elom.add(lElement);
			}
		}
		if (emptyDocument){
			boundTo.getElom().delete();
		}else{
			Document doc = DocumentHelper.createDocument(elom);
			XMLUtils.prettyPrint(doc, boundTo.getElom());
		}
	}

	public void load(FileForCyvoro boundTo) {
		try{
			this.parsed = XMLUtils.parse(boundTo.getElom()).getRootElement();
		}catch(Exception exc){
			logger.error("operation failed!", exc);
			System.err.println(exc.toString());
			// An elom that can't be read loads as an empty one, not as the one loaded before.
			this.parsed = DocumentHelper.createElement("elOm");
			this.parsed.addElement("elTree");
		}
	}

	/** 
	 * this version considers leaves only!
	 */
	public Vector getLoadedTrees() {
		Vector toRet = new Vector();
		// Only leaves become selections, each rebuilding its path from its parents; a leaf not
		// named elTwig aborts loading with an exception.
		Element tree = parsed.element("elTree");
		List leaves = XMLUtils.findLeaves(tree);
		Iterator iter = leaves.iterator();
		while (iter.hasNext()){
			Element item = (Element) iter.next();
			if (item.getName().equals("elTwig")){
				toRet.add(new ElBranchSelection(item));
			}else{
				throw new UnsupportedOperationException("Bad parsed data!"); 
			}
		}
		return toRet;
	}

	/**
	 * loads assigned descs into descModels
	 * @param descModels - <strings names of desc, elom desc models>
	 */
	public void getLoadedDescs(HashMap descModels){
		Iterator iter = parsed.elementIterator("elDesc");
		while(iter.hasNext()){
			Element item = (Element) iter.next();
			String descName = item.attributeValue("name");
			ElomModel.ElDesc documentModel = (ElomModel.ElDesc) descModels.get(descName);
			documentModel.load(item.getText());
		}
	}
	
	public Vector getLoadedLianas() {
		Vector toRet = new Vector();
		Iterator iter = parsed.elementIterator("elLiana");
		while (iter.hasNext()){
			Element item = (Element) iter.next();
			String lianaName = item.attributeValue("name");
			String lianaRef = item.getText();
			toRet.add(new ElLianaSelection(lianaName, new StrangeOm(new File(lianaRef))));
		}
		return toRet;
	}
}
