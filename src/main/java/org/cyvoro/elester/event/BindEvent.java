package org.cyvoro.elester.event;

import java.util.EventObject;

/**
 * Means that an elom has been bound to an element (or unbound)
 */
public class BindEvent extends EventObject {
    private String reboundTo;
    
    /**
     * Creates this event
     * @param reboundTo a String representing elom (null for unbound)
     * @param source event source object - usually an els (element selector) instance
     */
    public BindEvent(Object source, String reboundTo) {
        super(source);
        // Null means the element was unbound; any non-null value is the new binding.
        this.reboundTo=reboundTo;
        }
    
    /**
     * Returns new binding value assigned to the element.
     * @return new binding...
     */
    public String getReboundTo() {return(reboundTo);}

    /**
     * Better-to-use function for determining whether the element has been
     * unbound as the result of this event (note that reBinding involves
     * unbinding)
     * @return isUnbound flag
     */
    public boolean isUnbound() {return(reboundTo==null);}
}
