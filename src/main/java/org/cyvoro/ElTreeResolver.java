package org.cyvoro;

import java.io.File;

import org.dom4j.Element;

public interface ElTreeResolver {
	public void init(Element config);
	/**
	 * resolves the elom name for the given source file
	 */
	public String resolve(File sourceFile);

}
