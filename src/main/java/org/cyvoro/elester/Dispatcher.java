package org.cyvoro.elester;

import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.cyvoro.ElomModel;
import org.cyvoro.EloxUtils;
import org.cyvoro.Env;
import org.cyvoro.FileForCyvoro;
import org.cyvoro.InvalidElomException;
import org.cyvoro.elester.event.BindEvent;
import org.cyvoro.elester.event.BindListener;
import org.cyvoro.elester.event.BindSource;
import org.cyvoro.elester.event.ElRomUiEvent;
import org.cyvoro.elester.event.ElRomUiListener;
import org.cyvoro.elester.event.ElRomUiSource;
import org.dom4j.Element;

/**
 * Binds the elom model of the right elTree to the selected files and the first ElRomUi that
 * accepts it to the first selected file; tells the listeners about both.
 */
public class Dispatcher implements BindSource, ElRomUiSource {
	private static Logger logger = Logger.getLogger(Dispatcher.class);
	private static Dispatcher instance = null;

	public static Dispatcher getInstance(){
		if (instance == null)
			instance = new Dispatcher();
		return instance;
	}

	private Vector bindListeners = new Vector();
	private Vector elRomUiListeners = new Vector();
	//ElRomUis in the order of the config
	private Vector elRomUis = new Vector();
	private FileForCyvoro[] current = new FileForCyvoro[0];
	private ElomModel currentModel = null;

	private Dispatcher(){
		Iterator iter = Env.getInstance().getElSys().element(EloxUtils.ELSYS_ELROMUIS_ELEMENT)
				.elementIterator(EloxUtils.ELSYS_ELROMUI_ELEMENT);
		while (iter.hasNext()){
			Element conf = (Element) iter.next();
			try{
				ElRomUi ui = (ElRomUi) Class.forName(conf.attributeValue("class")).newInstance();
				ui.init(conf);
				elRomUis.add(ui);
			}catch(Exception exc){
				logger.error("elRomUi can't be created!", exc);
			}
		}
	}

	/**
	 * binds the files to the model of the first file's elTree (none without an elom)
	 * @throws InvalidElomException when the current model can't be saved; nothing is rebound then
	 */
	public void rebind(FileForCyvoro[] files) throws InvalidElomException{
		String tree = (files.length > 0) ? files[0].getElTreeName() : null;
		ElomModel model = ElomModel.getInstance(tree);
		if (currentModel != null && currentModel != model)
			currentModel.bind(new FileForCyvoro[0]);
		if (model != null)
			model.bind(files);
		current = files;
		currentModel = model;
		fireBind(tree);
		ElRomUi reboundTo = null;
		for (int i = 0; files.length > 0 && reboundTo == null && i < elRomUis.size(); i++){
			ElRomUi ui = (ElRomUi) elRomUis.get(i);
			if (ui.accept(files[0])){
				ui.process(files[0]);
				reboundTo = ui;
			}
		}
		ElRomUiEvent event = new ElRomUiEvent(this, reboundTo);
		for (int i = 0; i < elRomUiListeners.size(); i++)
			((ElRomUiListener) elRomUiListeners.get(i)).processBound(event);
	}

	/**
	 * gives the current files the chosen elTree; the current model is discarded
	 */
	public void rebind(String tree) throws InvalidElomException{
		String currentTree = (currentModel == null) ? null : currentModel.getManagedElTreeName();
		if ((tree == null) ? (currentTree == null) : tree.equals(currentTree))
			return;
		discardCurrent();
		currentModel = ElomModel.getInstance(tree);
		if (currentModel != null)
			currentModel.bind(current);
		fireBind(tree);
	}

	public void discardCurrent(){
		if (currentModel != null)
			currentModel.discard();
		currentModel = null;
	}

	private void fireBind(String tree){
		BindEvent event = new BindEvent(this, tree);
		for (int i = 0; i < bindListeners.size(); i++)
			((BindListener) bindListeners.get(i)).processBound(event);
	}

	public void addBindListener(BindListener listener){
		bindListeners.add(listener);
	}

	public void removeBindListener(BindListener listener){
		bindListeners.remove(listener);
	}

	public void addElRomUiListener(ElRomUiListener listener){
		elRomUiListeners.add(listener);
	}

	public void removeElRomUiListener(ElRomUiListener listener){
		elRomUiListeners.remove(listener);
	}
}
