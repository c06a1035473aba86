package org.cyvoro;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import oit.swing.document.EasyPlainDocument;

import org.apache.log4j.Logger;
import org.dom4j.Attribute;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class ElomModel {

    private static Logger logger = Logger.getLogger(ElomModel.class);
    private static Env env = Env.getInstance();
    
    public static final int BEFORE_REDIRECT_DOSAVE = 1;
    public static final int BEFORE_REDIRECT_DODISCARD = 2;
    public static final int BEFORE_REDIRECT_DONOTHING = 3;
    
    
    private static HashMap instances = new HashMap();
    /**
     * returns the shared model for the given elTree, creating it on first request
     * @param elTreeName name of the managed elTree
     * @return the model, or null if elTreeName is null
     */
    public static ElomModel getInstance(String elTreeName){
    	logger.debug("ElomModel wanted for "+elTreeName);
        if (elTreeName == null){
            logger.debug("ElomModel can't be bound to null!");
            return null;
        }
        if (!instances.containsKey(elTreeName)){
            instances.put(elTreeName, new ElomModel(elTreeName));
            logger.debug("ElomModel created for "+elTreeName);
        }
        return (ElomModel) instances.get(elTreeName);
    }
    
	private ElomXML elomXML = new ElomXML();
	
	private int autoAction = BEFORE_REDIRECT_DOSAVE;
	//files this model is bound to
	private FileForCyvoro[] boundTo = new FileForCyvoro[0];
	//this is the name of the elTree managed by this model, assigned in C'tor
	private String elTreeName;
	//contains ElDesc models
	private HashMap descModels = new HashMap();
	//backlinks model!
	private ElLiana elLianaModel = new ElLiana();
	//main tree models is here 
	private ElTree elTreeModel = new ElTree();
	/*
	 * external access is prohibited from externals 
	 */
	private ElomModel(){
		throw new UnsupportedOperationException("Should be avoided!");
	}
	/*
	 * external access is prohibited from externals
	 * C'tor initializes item for every elDesc defined for this 
	 * elTree 
	 */
	private ElomModel(String elTreeName){
	    this.elTreeName = elTreeName;
	    // One ElDesc is created up front for every elDesc defined for the tree, so loading only
	    // fills existing models.
	    Iterator iter = env.elDescsAllFor(elTreeName).entrySet().iterator();
	    while(iter.hasNext()){
	        Map.Entry item = (Map.Entry) iter.next();
	        String name = (String) item.getKey();
	        Element el = (Element) item.getValue();
	        descModels.put(name,new ElDesc(el,this));
	    }
	}

	public ElDesc getDescModel(String descName){
	    return (ElDesc) descModels.get(descName);
	}
	
	public ElTree getElTree(){
		return elTreeModel;
	}
	
	public ElLiana getElLiana(){
		return elLianaModel;
	}
	
	public int getActionBeforeRebound(){
	    return autoAction;
	}
	
	public void setActionBeforeRebound(int action){
	    this.autoAction = action;
	}
	
	public boolean isBound(){
		return boundTo.length > 0;
	}
	
	private void save() throws InvalidElomException{
		// Nothing is written unless something changed since the last clear and at least one file
		// is bound.
		if (changed && (boundTo.length != 0)){
            /* only when the model was changed and is bound;
            every required branch must be present */
		    HashMap bra = env.elBranches(this.elTreeName);
		    Iterator iter = bra.entrySet().iterator();
		    while(iter.hasNext()){
		        Map.Entry item = (Map.Entry) iter.next();
		        String name = (String) item.getKey();
		        Element branch = (Element) item.getValue();
		        Attribute necessity = branch.attribute("necessity");
		        // A branch marked necessity="required" must have at least one selected twig,
		        // otherwise saving is refused.
		        if ((necessity != null) && 
		                (necessity.getValue().equals("required")) && 
		                (elTreeModel.includedTwigsOfBranch(name) == 0)){
				            throw new InvalidElomException("Required branch "+name+" is missing!");
		        }
		    }
			// Every bound file gets the same content.
			for (int i = 0; i < boundTo.length;i++){
				elomXML.save(elTreeModel.getData(), 
					 		elLianaModel.getData(),
							descModels,
							boundTo[i]);
			}
        }		
	}
	
	public void discard(){
		//delete bound elom files, then clear the model data
		for (int i = 0; i < boundTo.length;i++){
			// Bound elom files are deleted before the binding is dropped, so the data is lost for
			// good.
			boundTo[i].getElom().delete();
		}
		boundTo = new FileForCyvoro[0];
		clearCurrent();
	}
	
	private void clearCurrent(){
		changed = false;
		elLianaModel.clear();
		elTreeModel.clear();
		Iterator iter = descModels.entrySet().iterator();
		while (iter.hasNext()){
			Map.Entry item = (Map.Entry) iter.next();
			ElDesc descModel = (ElDesc) item.getValue();
			descModel.clear();
		}
	}
	
	/**
	 * loads the models from the elom file after binding
	 */
	private void parseElom(FileForCyvoro toParse){
		elomXML.load(toParse);
	    //desc models are already created
	    elomXML.getLoadedDescs(descModels);
		elLianaModel.setData(elomXML.getLoadedLianas());
		elTreeModel.setData(elomXML.getLoadedTrees());
	}
	
	
	/**
	 * Runs the configured save or discard on the old binding; DONOTHING drops unsaved changes at
	 * the rebind.
	 */
	private void preActions() throws InvalidElomException{
		if (autoAction == BEFORE_REDIRECT_DOSAVE){
			save();
		}else if(autoAction == BEFORE_REDIRECT_DODISCARD){
			discard();
		}
	}
	
	public void bind(FileForCyvoro[] elom) throws InvalidElomException{
		//throws exception if there is something wrong in model
		preActions();
		boundTo = elom;
		if (elom.length == 0){
			logger.debug("nothing is bound to "+elTreeName+" now");
		}else{
			for (int i = 0; i < elom.length;i++)
				logger.debug(elom[i].getResourceFile().getName()+" bound to "+elTreeName);
		}
		clearCurrent();
		/**
		 * only the first bound file is read
		 */
		if ((elom.length != 0) && (elom[0].hasElom()))
			parseElom(elom[0]);
		// Clearing and loading the desc documents mark the model changed; the freshly bound
		// model counts as unchanged.
		changed = false;
		if (elom == null)
			logger.debug(elTreeName+" unbound");
		else{
			for (int i = 0; i < elom.length;i++)
				logger.debug(elTreeName+" bound to "+elom[i].getResourceFileName());
		}			
	}
	
	public String getManagedElTreeName(){
		return this.elTreeName;
	}

	private boolean changed = false;
	//called from models, where data isn't read directly
	public void setChanged() {
		changed = true; 
	}
		
	public class ElTree extends AbstractListModel{
		//contains ElBranchSelection items
		private Vector modelek = new Vector();
		//inner C'tor
		private ElTree(){}
		//required for JList's model
		public Object getElementAt(int index){
			return  modelek.elementAt(index);
		}
	
		/**
		 * @param branchName - name of the elBranch
		 * @return - number of children of a branch branchName inside the tree
		 */
		public int includedTwigsOfBranch(String branchName){
		    int toRet = 0;
		    Iterator iter = modelek.iterator();
		    while(iter.hasNext()){
		        ElBranchSelection item = (ElBranchSelection) iter.next();
		        if (branchName.equals(item.getElBranch().attributeValue("name"))){
		            toRet++;
		        }
		    }
		    return toRet;
		}
		
		//required for JList's model
		public int getSize(){
			return modelek.size();
		}
		//cannot add the same twig twice!  
		public void add(ElBranchSelection selection){
			// Duplicates are detected through ElBranchSelection.equals, that is by name path.
			if (!modelek.contains(selection)){
				modelek.add(selection);
				for (int i = 0; i < boundTo.length; i++)
					logger.debug(selection.getSelectionPath()+" added to "+boundTo[i].getElom().getName());
				fireIntervalAdded(this, getSize()-1,getSize()-1);
				setChanged();
			}
		}
		//removes selection from the model data
		public void remove(ElBranchSelection selection){
			// The selection must be present; otherwise indexOf gives -1 and remove throws.
			int position = modelek.indexOf(selection);
			modelek.remove(position);
			for (int i = 0; i < boundTo.length; i++)
				logger.debug(selection.getSelectionPath()+" removed from "+boundTo[i].getElom().getName());
			fireIntervalRemoved(this, position, position);
            setChanged();
		}
		
		//removes all items and notifies listeners
		private void clear(){
			int prevSize = getSize();
			modelek.removeAllElements();
			if (prevSize > 0) fireIntervalRemoved(this, 0, prevSize-1);
		}
		
		/**
		 * Returns the live vector, not a copy.
		 */
		public Vector getData(){
			return modelek;
		}
		
		/**
		 * Replaces the vector itself, so the caller's vector becomes the model data.
		 */
		public void setData(Vector data){
			this.modelek = data;
			if (getSize() > 0) fireIntervalAdded(this, 0, getSize()-1);
		}
		
	}

	/**
	 * model of the lianas of the bound elom; it holds the current data,
	 * not a temporary copy
	 */
	public class ElLiana extends AbstractListModel{
		//contains ElLianaSelection items
		private Vector modelek = new Vector();
		//inner C'tor
		private ElLiana(){}
		//required for JList's model
		public Object getElementAt(int index){
			return  modelek.elementAt(index);
		}
	
		//required for JList's model
		public int getSize(){
			return modelek.size();
		}

		//cannot add the same liana twice!  
		public void add(ElLianaSelection selection){
			// Duplicates are detected by liana name plus StrangeOm.
			if (!modelek.contains(selection)){
				modelek.add(selection);
				for (int i = 0; i < boundTo.length; i++)
					logger.debug(selection.toString()+" added to "+boundTo[i].getElom().getName());
				fireIntervalAdded(this, getSize()-1,getSize()-1);
			    setChanged();				
			}
		}
		//removes selection from the model data
		public void remove(ElLianaSelection selection){
			// The selection must be present or remove(-1) throws.
			int position = modelek.indexOf(selection);
			modelek.remove(position);
			for (int i = 0; i < boundTo.length; i++)
				logger.debug(selection.toString()+" removed from "+boundTo[i].getElom().getName());
			fireIntervalRemoved(this, position, position);
			setChanged();   
		}
		
		//removes all items and notifies listeners
		private void clear(){
			int prevSize = getSize();
			modelek.removeAllElements();
			if (prevSize > 0) fireIntervalRemoved(this, 0, prevSize-1);
		}
		
		public Vector getData(){
			return modelek;
		}
		
		public void setData(Vector data){
			this.modelek = data;
			if (getSize() > 0) fireIntervalAdded(this, 0, getSize()-1);
		}
		
	}	
	
	/**
	 * Holds the text of one elDesc; any edit of the document marks the owning model changed.
	 */
	public class ElDesc implements DocumentListener{
	    private EasyPlainDocument document = new EasyPlainDocument();
		private Element def;
		private String name;
		private ElomModel model;
	    public ElDesc(Element def, ElomModel model){
			this.def = def;
			name = def.attributeValue("name");
			this.model = model;
			document.addDocumentListener(this);
	    }
	    
	    public Document getDocument(){
	        return document;
	    }

		public Element getDef(){
			return this.def;
		}
		
		public String getName(){
			return this.name;
		}
		
		public void clear(){
			document.clear();
		}
		
		public void load(String text){
			document.setText(text);
		}
		
		
		public Element toDOM(){
			Element descEl = DocumentHelper.createElement("elDesc");
			descEl.addAttribute("name",name);
			int textLen = document.getLength();
			if (textLen > 0){
				try{
					descEl.addText(document.getText(0,textLen));
				}catch (Exception exc){
					logger.error("should never happen!", exc);
					System.err.println(exc.toString());
				}
			}
			// The replenisher may overwrite the typed text with values from the def's "fill"
			// children, for example the current date.
			repl.fill(descEl,def);
			// An empty description gives null, so it is left out of the saved file.
			if (descEl.getText().length() > 0){
				return descEl;
			}else{
				return null;
			}
		}
	    
	    public void changedUpdate(DocumentEvent documentEvent){
			model.setChanged();
	    } 
	    public void insertUpdate(DocumentEvent documentEvent){
			model.setChanged();
	    }
	    public void removeUpdate(DocumentEvent documentEvent){
			model.setChanged();
	    }
	    
	}
	/**
	 * Shared by all ElDesc instances; it is set during class initialization.
	 */
	private static Replenisher repl = ReplenishStation.getInstance();
}
