/*
 * Replaces an element's text with text built from the fill children of a configuration element,
 * where each fill adds the current date, the current time, or its own name attribute as written.
 */
package org.cyvoro;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;

import org.dom4j.Element;

public class DefaultReplenisher implements Replenisher{

	private String FILL_ELEMENT = "fill";
	private String NAME_ATTRIB = "name"; 
	public boolean fill(Element data, Element conf) {
		boolean changed = false;
		StringBuffer result = new StringBuffer();
		Iterator iter = conf.elementIterator(FILL_ELEMENT);
		while (iter.hasNext()){
			Element el = (Element) iter.next();
			result.append(fillInternal(el));
			changed = true;
		}
		// Text is replaced only when at least one fill exists, so a config with no fills leaves
		// the existing text alone and returns false.
		if (changed){
			data.setText(result.toString());
		}
		return changed;
	}
	
	private String fillInternal(Element fill){
		String wanna = fill.attributeValue(NAME_ATTRIB);
		// Only the exact strings date() and time() are special: fills named date() and " at "
		// append the formatted date followed by " at ".
		if (wanna.equals("date()")){
			return date();
		}else if (wanna.equals("time()")){
			return time();
		}else{
			return wanna;
		}
	}
	
	private String date(){
		Calendar cal = GregorianCalendar.getInstance();
		DateFormat df = DateFormat.getDateInstance();
		Date d = cal.getTime();
		return df.format(d);
	}
	
	private String time(){
		Calendar cal = GregorianCalendar.getInstance();
		DateFormat tf = DateFormat.getTimeInstance();
		Date d = cal.getTime();
		return tf.format(d);
	}
}
