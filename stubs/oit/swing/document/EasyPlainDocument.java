/*
 * Stand-in for the plain text document of the oit swing library, which no registry serves.
 */
package oit.swing.document;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class EasyPlainDocument extends PlainDocument {

	public void clear() {
		try {
			remove(0, getLength());
		} catch (BadLocationException exc) {
			throw new IllegalStateException(exc);
		}
	}

	public void setText(String text) {
		clear();
		try {
			insertString(0, text, null);
		} catch (BadLocationException exc) {
			throw new IllegalStateException(exc);
		}
	}

	/** shows the text of the file */
	public void loadFile(File file) throws IOException {
		setText(new String(Files.readAllBytes(file.toPath())));
	}
}
