package org.cyvoro.eloser;

/**
 * ELOser does something about making elom repository-s
 */
public class Eloser {

    /**
     * Entry point for eloser batch process
     * TO DO
     */
    public static void main(String[] args) {
    }
    
}
