/*
 * Stand-in for the MP3 file reader of de.vdheide.mp3, which no registry serves; it hands the
 * reading on to mp3agic.
 */
package de.vdheide.mp3;

import com.mpatric.mp3agic.ID3v1;
import com.mpatric.mp3agic.Mp3File;

public class MP3File {
	private Mp3File mp3;

	/** reads the file; throws for one that is no MP3 file */
	public MP3File(String path) throws Exception {
		mp3 = new Mp3File(path);
	}

	public int getFrameCount() {
		return mp3.getFrameCount();
	}

	public long getLengthInSeconds() {
		return mp3.getLengthInSeconds();
	}

	/** the ID3v2 tag, else the ID3v1 tag, else null */
	public ID3v1 getTag() {
		return mp3.hasId3v2Tag() ? mp3.getId3v2Tag() : mp3.getId3v1Tag();
	}
}
