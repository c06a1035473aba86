/*
 * Stand-in for the MS runtime profile of the oit utility library, which no registry serves:
 * .exe, .com and .bat files are its executables.
 */
package oit.util.file;

import java.io.File;

import oit.util.FileUtils;

public class MSProfile implements RuntimeProfile {
	public ExecutableFile getExecutable(File file) {
		if (!file.isFile() || !FileUtils.hasExtension(file, new String[] { "EXE", "COM", "BAT" }))
			throw new IllegalArgumentException(file + " is no MS executable");
		return new ExecutableFile(file.getPath());
	}
}
