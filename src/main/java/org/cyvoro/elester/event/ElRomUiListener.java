package org.cyvoro.elester.event;

/**
 * For elements listening to binding changes of other elements
 * Here elrom == ElRom - name distint from static ElRom class
 */
public interface ElRomUiListener {
    /**
     * Notifies binding change
     * @param event event containing a new binding for the element
     */
    public void processBound(ElRomUiEvent event);
}
