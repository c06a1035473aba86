/*
 * Builds, once per process, one Replenisher for each elReplenisher element of the system config,
 * loading the named class and creating it through its no-argument constructor. fill then hands the
 * elom's data and config to each of them in config order. A class that can't be loaded or created
 * is logged and left out, so the others still run.
 */
package org.cyvoro;

import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.dom4j.Element;

/**
 * Runs every replenisher of the system config, in order.
 */
public class ReplenishStation implements Replenisher {
	private static Logger logger = Logger.getLogger(ReplenishStation.class);
	private static ReplenishStation instance = null;
	private Vector replenishers = new Vector();

	public static ReplenishStation getInstance(){
		if (instance == null)
			instance = new ReplenishStation();
		return instance;
	}

	private ReplenishStation(){
		Iterator iter = Env.getInstance().getElSys().element(EloxUtils.ELSYS_ELREPLENISHERS_ELEMENT)
				.elementIterator(EloxUtils.ELSYS_ELREPLENISHER_ELEMENT);
		while (iter.hasNext()){
			Element conf = (Element) iter.next();
			try{
				replenishers.add(Class.forName(conf.attributeValue("class")).newInstance());
			}catch(Exception exc){
				logger.error("replenisher can't be created!", exc);
			}
		}
	}

	public boolean fill(Element data, Element conf){
		boolean changed = false;
		Iterator iter = replenishers.iterator();
		while (iter.hasNext()){
			// The call comes before || so each replenisher runs even after an earlier one has
			// reported a change; the result is true if any of them did.
			changed = ((Replenisher) iter.next()).fill(data, conf) || changed;
		}
		return changed;
	}
}
