package org.cyvoro.elester;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import org.cyvoro.FileForCyvoro;

/**
 * Shows a FileForCyvoro by its file name, in bold when it has an elom, else plain.
 */
public class ElomWiseRenderer extends DefaultListCellRenderer {
	public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus){
		FileForCyvoro ffe = (FileForCyvoro) value;
		super.getListCellRendererComponent(list, ffe.getResourceFileName(), index, isSelected, cellHasFocus);
		setFont(getFont().deriveFont(ffe.hasElom() ? Font.BOLD : Font.PLAIN));
		return this;
	}
}
