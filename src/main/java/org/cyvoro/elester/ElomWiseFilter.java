/*
 * A filename filter that always hides .elom files and, once a tree name is set, keeps only files
 * whose FileForCyvoro reports that same tree name.
 */
package org.cyvoro.elester;

import java.io.File;
import java.io.FilenameFilter;

import oit.util.FileUtils;

import org.cyvoro.FileForCyvoro;

public class ElomWiseFilter implements FilenameFilter {
    
    private String chosenElTree;
    
    public ElomWiseFilter() {
        chosenElTree = null;
    }
    
    public boolean accept(File dir, String file) {
        //.elom files are not listed
        if (FileUtils.getExtension(file).equalsIgnoreCase("elom"))  return false;
        // With no tree name chosen, every non-.elom name passes; once one is chosen, files without
        // a tree name are rejected, and passing null to the setter restores accept-all.
        if (chosenElTree==null)  return true;
        FileForCyvoro ffe = new FileForCyvoro(dir,file);
        String ffeTName = ffe.getElTreeName();
        if (ffeTName == null)  return false;
        return ffeTName.equals(chosenElTree);
    }
    
    public void setAcceptedElTreeName(String chosenElTree) {
        this.chosenElTree = chosenElTree;
    }
}
