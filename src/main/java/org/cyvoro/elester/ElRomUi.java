/*
 * Plug-in contract: configure from an element, accept and process FileForCyvoro files, and supply a
 * custom component.
 */
package org.cyvoro.elester;

import javax.swing.JComponent;

import org.dom4j.Element;
import org.cyvoro.FileForCyvoro;

public interface ElRomUi {
    public void init(Element conf);
    public boolean accept(FileForCyvoro ffe);
    public void process(FileForCyvoro ffe);
    public JComponent provideCustomUI();
}
