/*
 * Launches the whole program through its normal entry point and works its Swing window from the
 * test thread. It finds components by walking the component tree, reads names back out of the
 * rows' HTML labels, and sends clicks and key releases. Every action goes through invokeAndWait,
 * so when a helper returns, the event and everything done synchronously on the event thread for it
 * have finished.
 */
package view;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import controller.MainClass;

/**
 * Starts the program through MainClass.main and drives its window as a user does.
 */
final class GuideDriver {
	private GuideDriver() {
	}

	/** Starts the program with the cpuinfo property set to the given path, or unset for null. */
	static MainView start(String cpuinfo) throws Exception {
		// Windows left by an earlier test are disposed first, so the search below can only find
		// the frame this call opens.
		onEdt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
		if (cpuinfo == null)
			System.clearProperty("cpuinfo");
		else
			System.setProperty("cpuinfo", cpuinfo);
		// The frame is looked up as soon as main returns, so the window must already be open by
		// then.
		MainClass.main(new String[0]);
		for (Frame f : Frame.getFrames())
			if (f instanceof MainView && f.isDisplayable())
				return (MainView) f;
		throw new AssertionError("the main window did not open");
	}

	static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static <T> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(find((Container) c, type));
		}
		// Windows owned by a window are not among its components, so they are searched separately.
		if (root instanceof Window)
			for (Window w : ((Window) root).getOwnedWindows())
				found.addAll(find(w, type));
		return found;
	}

	/** The intrinsic name in a row's signature. */
	static String name(IntrinsicPanel row) {
		// Tags are stripped from the first label, the signature, and the name is the last word
		// before " (": "__m128 _mm_add_ps (__m128 a)" gives "_mm_add_ps".
		String signature = find(row, JLabel.class).get(0).getText().replaceAll("<[^>]*>", "");
		String[] words = signature.substring(0, signature.indexOf(" (")).split("\\s+");
		return words[words.length - 1];
	}

	static List<String> shownNames(MainView view) {
		List<String> names = new ArrayList<String>();
		for (IntrinsicPanel row : find(view, IntrinsicPanel.class))
			if (row.isVisible())
				names.add(name(row));
		return names;
	}

	/** The texts of the row's labels that are not hidden. */
	static String shownText(IntrinsicPanel row) {
		StringBuilder text = new StringBuilder();
		for (JLabel label : find(row, JLabel.class)) {
			boolean shown = true;
			// A label counts as shown only if it and every container up to the row are visible,
			// because hiding the details panel leaves its labels' own flags true.
			for (Component c = label; c != row; c = c.getParent())
				shown &= c.isVisible();
			if (shown)
				text.append(label.getText()).append('\n');
		}
		return text.toString();
	}

	static IntrinsicPanel row(MainView view, String name) {
		for (IntrinsicPanel row : find(view, IntrinsicPanel.class))
			if (name(row).equals(name))
				return row;
		throw new AssertionError("no row " + name);
	}

	/** The nth button (check box, menu item...) whose text ends with the label. */
	static <T extends AbstractButton> T button(MainView view, Class<T> type, String label, int nth) {
		List<T> found = new ArrayList<T>();
		for (T b : find(view, type))
			if (b.getText() != null && b.getText().endsWith(label))
				found.add(b);
		// nth counts matches in tree order, so two boxes with the same text, such as "All", are
		// told apart by position; too few matches throws IndexOutOfBoundsException.
		return found.get(nth);
	}

	/** The button that shows the icon of the given file. */
	static JButton iconButton(MainView view, String file) {
		for (JButton b : find(view, JButton.class))
			if (b.getIcon() instanceof ImageIcon && ((ImageIcon) b.getIcon()).getDescription().endsWith(file))
				return b;
		throw new AssertionError("no button " + file);
	}

	static void click(AbstractButton b) throws Exception {
		onEdt(b::doClick);
	}

	static void clickRow(IntrinsicPanel row) throws Exception {
		// A synthetic single click at (5, 5) with button 1 goes straight to the row's mouse
		// listeners.
		onEdt(() -> row.dispatchEvent(new MouseEvent(row, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
	}

	static void type(MainView view, String text) throws Exception {
		JTextField field = find(view, JTextField.class).get(0);
		onEdt(() -> {
			field.setText(text);
			// setText fires no key event, so a release of End is sent as well to reach whatever
			// listens for typing.
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
					KeyEvent.VK_END, KeyEvent.CHAR_UNDEFINED));
		});
	}
}
