package org.cyvoro.elester.event;

/**
 * For sources of binding changes
 */
public interface BindSource {
    /**
     * Registers objects as BindListener
     * @param listener object implementing BindListener
     */
    public void addBindListener(BindListener listener);
    
    /**
     * Removes object from list of BindListener-s
     */
    public void removeBindListener(BindListener listener);
}
