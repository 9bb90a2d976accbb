/*
 * Builds an undecorated splash window centred on the screen, then lets the loader report progress
 * through two setters: one writes one of three text lines and the other moves the bar. The setters
 * only change component state and do not switch to the event thread themselves, so the window must
 * be fully built before they are called.
 */
package view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import model.IGGlobal;

/**
 * Splash window shown while main loads the intrinsics: the picture on the left and, on the right,
 * line 0 (progress message), the progress bar, then lines 1 and 2. Not modal, so main goes on
 * loading while it shows.
 */
public class SplashJDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	private final JLabel[] lines = {new JLabel(IGGlobal.SPLASH_DEFAULT_MESSAGE), new JLabel(" "), new JLabel(" ")};
	private final JProgressBar bar = new JProgressBar(0, 100);

	public SplashJDialog() {
		setUndecorated(true);
		setSize(IGGlobal.SPLASH_WINDOW_WIDTH, IGGlobal.SPLASH_WINDOW_HEIGHT);
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// With a 1920-pixel-wide screen and a 400-pixel window, the left edge is (1920 - 400) / 2
		// = 760.
		setLocation((screen.width - IGGlobal.SPLASH_WINDOW_WIDTH) / 2,
				(screen.height - IGGlobal.SPLASH_WINDOW_HEIGHT) / 2);

		// The picture path is resolved relative to this class's package unless it starts with '/'.
		JLabel picLabel = new JLabel(new ImageIcon(getClass().getResource(IGGlobal.getPicLabel())));
		picLabel.setBorder(BorderFactory.createEmptyBorder(0, IGGlobal.SPLASH_LEFTPANELSPACING_WIDTH,
				0, IGGlobal.SPLASH_LEFTPANELSPACING_WIDTH));

		Dimension barSize = new Dimension(IGGlobal.SPLASH_STATUSBAR_WIDTH, IGGlobal.SPLASH_STATUSBAR_HEIGHT);
		bar.setPreferredSize(barSize);
		// Setting the maximum as well stops the vertical BoxLayout from stretching the bar to the
		// panel's full width.
		bar.setMaximumSize(barSize);
		// Setting the X alignment lines the bar up with the text labels in the same box.
		bar.setAlignmentX(LEFT_ALIGNMENT);

		JPanel right = new JPanel();
		right.setLayout(new BoxLayout(right, BoxLayout.Y_AXIS));
		// Glue above and below centres the whole block of text and bar vertically.
		right.add(Box.createVerticalGlue());
		right.add(lines[0]);
		right.add(Box.createVerticalStrut(IGGlobal.SPLASH_RIGHTPANELSPACING_HEIGHT));
		right.add(bar);
		// Each further line gets the same strut above it, so adding an entry to lines adds an
		// evenly spaced row.
		for (int i = 1; i < lines.length; i++) {
			right.add(Box.createVerticalStrut(IGGlobal.SPLASH_RIGHTPANELSPACING_HEIGHT));
			right.add(lines[i]);
		}
		right.add(Box.createVerticalGlue());

		getContentPane().add(picLabel, BorderLayout.WEST);
		getContentPane().add(right, BorderLayout.CENTER);
	}

	/**
	 * line is an index into lines: 0 is the message above the bar, 1 and 2 sit below it, and any
	 * other value throws ArrayIndexOutOfBoundsException.
	 */
	public void updateSplashJDialogText(int line, String text) {
		lines[line].setText(text);
	}

	/**
	 * The bar's range is 0 to 100, so percent is used as is; values outside that range are held at
	 * the nearer end by the bar's model.
	 */
	public void updateSplashBar(int percent) {
		bar.setValue(percent);
	}
}
