/*
 * Stand-in for the runtime profiles of the oit utility library, which no registry serves: tells
 * the executables of one runtime.
 */
package oit.util.file;

import java.io.File;

public interface RuntimeProfile {
	/**
	 * @throws IllegalArgumentException when the file is no executable of this runtime
	 */
	public ExecutableFile getExecutable(File file);
}
