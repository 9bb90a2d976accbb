package view;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;

/**
 * Panel holding the rows inside the list's scroll pane. It follows the viewport's width, so the
 * rows fit the window instead of scrolling sideways; it scrolls vertically.
 */
public class ScrollLayoutPanel extends JPanel implements Scrollable {
	private static final long serialVersionUID = 1L;

	@Override
	public Dimension getPreferredScrollableViewportSize() {
		return getPreferredSize();
	}

	@Override
	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
		// One wheel or arrow step scrolls 16 pixels.
		return 16;
	}

	@Override
	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
		// A page step scrolls by one visible height.
		return visibleRect.height;
	}

	@Override
	public boolean getScrollableTracksViewportWidth() {
		return true;
	}

	@Override
	public boolean getScrollableTracksViewportHeight() {
		// False, so the panel can grow taller than the viewport and a vertical scroll bar appears.
		return false;
	}
}
