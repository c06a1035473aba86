package org.cyvoro.eloser;

import org.cyvoro.ElomModel;

/**
 * reusable ElomAccountant that uses XML data to mark Elom-s
 */
public class XMLElomAccountant implements ElomAccountant {

    /**
     * -- NOT IMPLEMENTED YET
     */
    public String markElom(ElomModel elm) {
        // Always throws, so this class cannot yet be used as an ElomAccountant.
        throw new UnsupportedOperationException("method not implemented yet");
    }
    
}
