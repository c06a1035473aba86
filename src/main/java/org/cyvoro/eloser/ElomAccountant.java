package org.cyvoro.eloser;

import org.cyvoro.ElomModel;

/**
 * Marks elom-s
 */
public interface ElomAccountant {

    /**
     * Marks the supplied elom model - returns formatted String
     */
    public String markElom(ElomModel elm);
}
