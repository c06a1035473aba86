/*
 * Pairs a liana name with the StrangeOm it targets, and writes itself as an elLiana element whose
 * name is the liana name and whose text is the target's path, the form ElomXML reads back.
 */
package org.cyvoro;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class ElLianaSelection {
	private StrangeOm strangeOm;
	private String lianaName;
	
	public ElLianaSelection(String lianaName, StrangeOm stranger){
		this.lianaName = lianaName;
		this.strangeOm = stranger;
	}

	public StrangeOm getStrangeOm() {
		return strangeOm;
	}

	public String getLianaName() {
		return lianaName;
	}
	
	public String toString(){
		return strangeOm.toString() + " [" +lianaName + "]";
	}
	
	public Element toDOM(){
		Element toRet = DocumentHelper.createElement("elLiana");
		toRet.setAttributeValue("name", lianaName);
		toRet.setText(strangeOm.getElRomPath());
		return toRet;
	}
	
	public boolean equals(Object o){
		try{
			ElLianaSelection el = (ElLianaSelection) o;
			// Equal only when both the name and the target match; a null or foreign argument ends
			// in the catch and gives false.
			return el.getLianaName().equals(getLianaName()) && el.getStrangeOm().equals(getStrangeOm());
		}catch(Exception exc){
			return false;	
		}
	}
}
