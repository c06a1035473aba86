package org.cyvoro;

import org.dom4j.Element;

/**
 * Fills the data element of an elom from its config element.
 */
public interface Replenisher {
	/**
	 * @return true when the data was changed
	 */
	public boolean fill(Element data, Element conf);
}
