/*
 * Fills the inherited listing array with one FileForCyvoro per name that the inherited directory
 * and filter yield, in the order File.list returns them. Any failure during listing is printed to
 * standard error and rethrown as an unchecked ListingException that carries the original cause.
 */
package org.cyvoro.elester;

import java.io.File;
import java.io.FilenameFilter;

import oit.util.Jpp;

import org.cyvoro.FileForCyvoro;
import org.cyvoro.FileListModel;

public class ElomWiseFileListModel extends FileListModel {
    
    public ElomWiseFileListModel() {
        super();
    }
    
    public ElomWiseFileListModel(File directory) {
        super(directory);
    }
    
    public ElomWiseFileListModel(File directory, FilenameFilter filter) {
        super(directory, filter);
    }
    
    protected void doListing() {
        try {
            // File.list returns null for a missing or unreadable directory; the exception that
            // follows is caught below and wrapped.
            String[] nameListing = directory.list(filter);
            listing = new FileForCyvoro[nameListing.length];
            for (int i = 0; i < nameListing.length; i++)
                listing[i] = new FileForCyvoro(directory, nameListing[i]);
            fireContentsChanged(this, 0, listing.length);
        } catch (Exception exc) {
            String message = "listing for " + Jpp.print_object(directory) + " failed!";
            System.err.println(message + ": " + exc.toString());
            ListingException toThrow = this.new ListingException(message);
            toThrow.initCause(exc);
            throw toThrow;
        }
    }
    
    /**
     * The constructor is private, so only this model creates these exceptions, and each instance
     * is bound to the model that threw it.
     */
    public class ListingException extends RuntimeException{
        private ListingException(String message) {
            super(message);
        }
    }
}
