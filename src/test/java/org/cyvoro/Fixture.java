package org.cyvoro;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.dom4j.Element;

/**
 * Test helpers: files, config twigs, components, modal dialogs and the event dispatch thread.
 */
public class Fixture {

	public interface Action {
		void run() throws Exception;
	}

	/** runs the action on the event dispatch thread, where the program's own events run */
	public static void edt(Action action) throws Exception {
		if (SwingUtilities.isEventDispatchThread()) {
			action.run();
			return;
		}
		Throwable[] failed = new Throwable[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				action.run();
			} catch (Throwable exc) {
				failed[0] = exc;
			}
		});
		if (failed[0] instanceof Error)
			throw (Error) failed[0];
		if (failed[0] != null)
			throw (Exception) failed[0];
	}

	public static File tempDir() throws IOException {
		return Files.createTempDirectory("elomed").toFile();
	}

	public static File write(File dir, String name, String text) throws IOException {
		File f = new File(dir, name);
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	/** the config twig of the path "branch|twig|..." of the tree */
	public static ElBranchSelection twig(String tree, String path) {
		String[] names = path.split("\\|");
		Element el = (Element) Env.getInstance().elBranches(tree).get(names[0]);
		for (int i = 1; i < names.length; i++) {
			for (Iterator iter = el.elementIterator("elTwig"); iter.hasNext();) {
				Element child = (Element) iter.next();
				if (names[i].equals(child.attributeValue("name"))) {
					el = child;
					break;
				}
			}
		}
		return new ElBranchSelection(el);
	}

	/** the components of the type below the container, in tree order */
	public static <T> List<T> find(Container in, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : in.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(find((Container) c, type));
		}
		return found;
	}

	public static Object field(Object of, String name) throws Exception {
		Field f = of.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(of);
	}

	/** waits until the condition holds, 10 s at most */
	public static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			Thread.sleep(100);
		return condition.getAsBoolean();
	}

	/** the visible modal dialog with the title, waited for */
	public static Dialog dialog(String title) throws InterruptedException {
		Dialog[] found = new Dialog[1];
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle()))
					found[0] = (Dialog) w;
			return found[0] != null;
		});
		return found[0];
	}

	/** clicks the button of the dialog with the title once it shows; answers what it found */
	public static Thread answer(String title, String button, boolean[] shown) {
		Thread t = new Thread(() -> {
			try {
				Dialog d = dialog(title);
				if (d == null)
					return;
				shown[0] = true;
				for (AbstractButton b : find(d, AbstractButton.class))
					if (button.equals(b.getText()))
						SwingUtilities.invokeLater(b::doClick);
			} catch (InterruptedException exc) {
			}
		});
		t.start();
		return t;
	}
}
