/*
 * Stand-in for the MP3 panel of the oit swing library, which no registry serves: shows the tag
 * data and the length of an MP3 file.
 */
package oit.swing.media;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import com.mpatric.mp3agic.ID3v1;

import de.vdheide.mp3.MP3File;

public class MP3JPanel extends JPanel {
	private JLabel title = new JLabel();
	private JLabel artist = new JLabel();
	private JLabel album = new JLabel();
	private JLabel length = new JLabel();

	public MP3JPanel() {
		super(new GridLayout(4, 1));
		add(title);
		add(artist);
		add(album);
		add(length);
	}

	public void loadFile(MP3File file) {
		ID3v1 tag = file.getTag();
		title.setText("Title: " + (tag == null ? "" : tag.getTitle()));
		artist.setText("Artist: " + (tag == null ? "" : tag.getArtist()));
		album.setText("Album: " + (tag == null ? "" : tag.getAlbum()));
		long seconds = file.getLengthInSeconds();
		length.setText("Length: " + seconds / 60 + ":" + String.format("%02d", seconds % 60));
	}
}
