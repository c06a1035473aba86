package org.cyvoro.elester.event;

import java.util.EventObject;

import org.cyvoro.elester.ElRomUi;

/**
 * Means that a document has been bound to an element (or unbound)
 * Here elrom == ElRom - name distint from static ElRom class
 */
public class ElRomUiEvent extends EventObject {
    private ElRomUi reboundTo;
    
    /**
     * Creates this event
     * @param reboundTo a ElRomUi implementation representing elom
     * @param source event source object - usually an els (element selector) instance
     */
    public ElRomUiEvent(Object source, ElRomUi reboundTo) {
        super(source);
        // No null check is made; whether null means unbound is left to listeners.
        this.reboundTo=reboundTo;
        }
    
    /**
     * Returns new binding value assigned to the element.
     * @return new binding...
     */
    public ElRomUi getReboundTo() {return(reboundTo);}

 }
