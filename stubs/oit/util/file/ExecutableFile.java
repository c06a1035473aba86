/*
 * Stand-in for the executable file of the oit utility library, which no registry serves.
 */
package oit.util.file;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

public class ExecutableFile extends File {
	private static Logger logger = Logger.getLogger(ExecutableFile.class);

	public ExecutableFile(String path) {
		super(path);
	}

	/** starts the file as a process in its directory; a failure is logged */
	public void exec() {
		try {
			new ProcessBuilder(getAbsolutePath()).directory(getAbsoluteFile().getParentFile()).start();
		} catch (IOException exc) {
			logger.error(getPath() + " can't be executed!", exc);
		}
	}
}
