package org.cyvoro.elester.event;

/**
 * for source of ElRomUiListener-s
 * Here elrom == ElRom - name distint from static ElRom class
 */
public interface ElRomUiSource {
    /**
     * Registers objects as ElRomUiListener
     * @param listener object implementing ElRomUiListener
     */
    public void addElRomUiListener(ElRomUiListener listener);

    /**
     * Removes object from list of ElRomUiListener-s
     */
    public void removeElRomUiListener(ElRomUiListener listener);
}
