package org.cyvoro.elester.event;

/**
 * For elements listening to binding changes of other elements
 */
public interface BindListener {
    /**
     * Notifies binding change
     * @param event event containing a new binding for the element
     */
    public void processBound(BindEvent event);
}
