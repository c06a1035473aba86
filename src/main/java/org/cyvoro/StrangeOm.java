/*
 * Wraps the file that a liana points to: it shows as the bare file name, and two of them are equal
 * only when their getPath strings match, which hashCode follows too.
 */
package org.cyvoro;

import java.io.File;

/**
 * The file that a liana points to.
 */
public class StrangeOm {
	private File elRom;

	public StrangeOm(File elRom){
		this.elRom = elRom;
	}

	public String getElRomPath(){
		return elRom.getPath();
	}

	public String toString(){
		return elRom.getName();
	}

	public boolean equals(Object o){
		return (o instanceof StrangeOm) && ((StrangeOm) o).getElRomPath().equals(getElRomPath());
	}

	public int hashCode(){
		return getElRomPath().hashCode();
	}
}
