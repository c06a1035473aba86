/*
 * Stand-in for the file helpers of the oit utility library, which no registry serves.
 */
package oit.util;

import java.io.File;

public class FileUtils {

	/** the filesystem root that holds the file */
	public static File getRoot(File file) {
		File root = file.getAbsoluteFile();
		while (root.getParentFile() != null)
			root = root.getParentFile();
		return root;
	}

	/** the text after the last dot, "" when there is none */
	public static String getExtension(String filename) {
		int dot = filename.lastIndexOf('.');
		return (dot < 0) ? "" : filename.substring(dot + 1);
	}

	public static boolean hasExtension(File file, String extension) {
		return getExtension(file.getName()).equalsIgnoreCase(extension);
	}

	public static boolean hasExtension(File file, String[] extensions) {
		for (int i = 0; i < extensions.length; i++)
			if (hasExtension(file, extensions[i]))
				return true;
		return false;
	}
}
