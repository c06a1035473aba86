package org.cyvoro;

import java.util.Stack;

import org.dom4j.Attribute;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * This class is a handler on el selection inside el tree, just to save a few
 * chars when moving around
 * 
 */
public class ElBranchSelection {

	Element elLeaf;

	public ElBranchSelection(Element elLeaf) {
		this.elLeaf = elLeaf;
	}

	public String toString() {
		return elLeaf.attributeValue("name");
	}

	/**
	 * builds a copy of the path from the ancestor element down to the leaf,
	 * keeping only the "name" attributes
	 * 
	 * @param name - element name of the ancestor where the path starts
	 * @return - the detached copy of that ancestor containing the path
	 */
	private Element getElX(String name) {
		Stack stack = new Stack();
		Element twig = elLeaf;
		// Temporary root so the rebuilt path has a parent to detach from at the end.
		Element toRet = DocumentHelper.createElement("docasny");
		stack.push(twig);
		// Walks up until an ancestor with the given element name; if none exists, getParent
		// eventually returns null and this throws.
		do {
			twig = twig.getParent();
			stack.push(twig);
		} while (!twig.getName().equals(name));
		Element elementToBeAddedTo = toRet;
		// Pops from the top ancestor down, so each copy nests under the previous one and ends at
		// the leaf.
		do {
			Element e = (Element) stack.pop();
			Element eToAdd = DocumentHelper.createElement(e.getName());
			Attribute atName = e.attribute("name");
			if (atName != null) {
				eToAdd.add((Attribute) atName.clone());
			}
			elementToBeAddedTo.add(eToAdd);
			elementToBeAddedTo = eToAdd;
		} while (!stack.isEmpty());
		return (Element) toRet.element(name).detach();
	}

	public Element getElLeaf() {
		return elLeaf;
	}

	/*
	 * returns a copy of the path from elTree down to the leaf (names only)
	 */
	public Element getElTree() {
		return getElX("elTree");
	}

	/*
	 * returns a copy of the path from elBranch down to the leaf (names only)
	 */
	public Element getElBranch() {
		return getElX("elBranch");
	}

	public static String DELIM = "|";

	/**
	 * Builds "branch|twig|...|leaf" from the leaf up to the nearest elBranch, whose name comes
	 * first with no leading delimiter.
	 */
	public String getSelectionPath(String delim) {
		StringBuffer toRet = new StringBuffer();
		Element twig = elLeaf;
		do {
			toRet.insert(0, twig.attributeValue("name"));
			toRet.insert(0, delim);
			twig = twig.getParent();
		} while (!twig.getName().equals("elBranch"));
		toRet.insert(0, twig.attributeValue("name"));
		return toRet.toString();
	}

	public String getSelectionPath() {
		return getSelectionPath(DELIM);
	}

	/**
	 * Two selections are equal when their name paths match; a null or non-selection argument gives
	 * false. hashCode is not overridden.
	 */
	public boolean equals(Object o) {
		try {
			return ((ElBranchSelection) o).getSelectionPath().equals(getSelectionPath());
		} catch (Exception exc) {
			return false;
		}
	}
}
