/*
 * Stand-in for the MP3 helpers of the oit utility library, which no registry serves.
 */
package oit.util.media;

import de.vdheide.mp3.MP3File;

public class MP3Utils {
	/** true when the file holds MPEG audio frames */
	public static boolean isMP3(MP3File file) {
		return file.getFrameCount() > 0;
	}
}
