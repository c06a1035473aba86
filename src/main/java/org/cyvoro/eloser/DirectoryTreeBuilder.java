package org.cyvoro.eloser;

import java.io.File;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;
import org.cyvoro.ElBranchSelection;

/**
 * Creates filesystem directory tree based on ElBranchSelection
 */
public class DirectoryTreeBuilder {
    private static Logger logger=Logger.getLogger(DirectoryTreeBuilder.class);
    private File rootPoint;
    
    /**
     * Creates instance of this class
     * @param rootPoint directory under which the directory tree should
     *                  be self-contained
     */
    public DirectoryTreeBuilder(File rootPoint) {
        this.rootPoint=rootPoint;
        }
        
    /**
     * Creates directory tree for given ElBranchSelection set.
     * Basicly, for given set of directories it creates subdirs under
     * rootPoint dir.
     * @param elBranchSelections Set of ElBranchSelection used to create
     *                           corresponding dir tree
     */
    public void build(Set elBranchSelections) {
        // The set must hold only ElBranchSelection objects, or the cast throws ClassCastException.
        Iterator iter=elBranchSelections.iterator();
        while (iter.hasNext()) {
            ElBranchSelection item=(ElBranchSelection)iter.next();
            // The selection path "a/b" goes under the root: root "/data" gives "/data/a/b".
            String toCr=rootPoint.toString()+File.separator+item.getSelectionPath(File.separator);
            logger.debug("directory build check: "+toCr);
            File toCrF=new File(toCr);
            // The result of mkdirs is ignored; directories that already exist and failed creations
            // both go unreported.
            toCrF.mkdirs();
            }
        }
}
