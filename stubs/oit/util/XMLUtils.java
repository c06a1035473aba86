/*
 * Stand-in for the XML helpers of the oit utility library, which no registry serves: dom4j
 * parsing and pretty printing, and the two tree operations that the elom files need.
 */
package oit.util;

import java.io.File;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

public class XMLUtils {
	private static Logger logger = Logger.getLogger(XMLUtils.class);

	public static Document parse(File file) throws DocumentException, MalformedURLException {
		return parse(file.toURI().toURL());
	}

	/**
	 * reads the document; the white space between elements is dropped, so that prettyPrint can
	 * indent anew
	 */
	public static Document parse(URL url) throws DocumentException {
		SAXReader reader = new SAXReader();
		reader.setMergeAdjacentText(true);
		reader.setStripWhitespaceText(true);
		return reader.read(url);
	}

	/**
	 * writes the document indented, with the text of the elements as it is
	 */
	public static void prettyPrint(Document doc, File file) {
		OutputFormat format = OutputFormat.createPrettyPrint();
		format.setTrimText(false);
		try (FileOutputStream out = new FileOutputStream(file)) {
			new XMLWriter(out, format).write(doc);
		} catch (Exception exc) {
			logger.error(file + " can't be written!", exc);
		}
	}

	/**
	 * @return the descendants of the element that have no child element, in document order
	 */
	public static List findLeaves(Element element) {
		List toRet = new Vector();
		Iterator iter = element.elementIterator();
		while (iter.hasNext()) {
			Element child = (Element) iter.next();
			if (child.elements().isEmpty())
				toRet.add(child);
			else
				toRet.addAll(findLeaves(child));
		}
		return toRet;
	}

	/**
	 * merges the path what into into: a child of the same element name and name attribute is
	 * descended into, the first missing one is added with all below it
	 */
	public static void plug(Element into, Element what) {
		Iterator iter = into.elementIterator(what.getName());
		while (iter.hasNext()) {
			Element child = (Element) iter.next();
			if (Objects.equals(what.attributeValue("name"), child.attributeValue("name"))) {
				Iterator below = what.elementIterator();
				while (below.hasNext())
					plug(child, (Element) below.next());
				return;
			}
		}
		into.add(what.createCopy());
	}
}
