package view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import model.Filter;
import model.IntrinsicWrapper;
import model.MnemonicLTList;

/**
 * One row of the list: an intrinsic's signature and short instruction list in its technology's
 * colour. A click expands it to show its instructions and descriptions (which include the latency
 * tables), and a second click condenses it again.
 */
public class IntrinsicPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private final IntrinsicWrapper wrapper;
	private JPanel details = null;
	private boolean condensed = true;

	// mnemonicLTList is the list the wrapper already reads its latency tables from.
	public IntrinsicPanel(IntrinsicWrapper wrapper, MnemonicLTList mnemonicLTList) {
		this.wrapper = wrapper;
		setLayout(new BorderLayout());
		setBackground(Color.white);
		// Draws a 1px empty gap above, then a 1px top line and a 10px left bar in the technology's
		// colour. The gap separates adjacent rows.
		setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(1, 0, 0, 0),
				BorderFactory.createMatteBorder(1, 10, 0, 0, wrapper.getColor())));

		JPanel header = new JPanel(new BorderLayout());
		header.setOpaque(false);
		header.add(new JLabel(wrapper.getSignature(true)), BorderLayout.CENTER);
		String smallMnemonics = wrapper.getSmallMnemonics();
		// When there is no short list, no label is added and the signature takes the whole width.
		if (smallMnemonics != null) {
			JLabel small = new JLabel(smallMnemonics);
			small.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 5));
			header.add(small, BorderLayout.EAST);
		}
		add(header, BorderLayout.NORTH);

		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Each click flips the current state, so two clicks return the row to where it
				// started.
				setCondensed(!condensed);
			}
		});
	}

	public void setCondensed(boolean condensed) {
		this.condensed = condensed;
		// The expanded part is built on the first expansion only.
		if (!condensed && details == null) {
			details = new JPanel();
			details.setOpaque(false);
			details.setLayout(new BoxLayout(details, BoxLayout.Y_AXIS));
			details.setBorder(BorderFactory.createEmptyBorder(0, 10, 5, 5));
			for (String s : wrapper.getMnemonics(true)) {
				details.add(new JLabel(s));
			}
			for (String s : wrapper.getDescriptions(true)) {
				details.add(new JLabel(s));
			}
			add(details, BorderLayout.CENTER);
		}
		// Condensing before any expansion finds no details to hide. They are built later, when
		// first needed.
		if (details != null) {
			details.setVisible(!condensed);
		}
		// The row's height changes, so the list must lay out again for the rows below to move.
		revalidate();
		repaint();
	}

	public void filter(Filter f) {
		// An invisible row takes no space in a BoxLayout, so hidden rows leave no gap.
		setVisible(wrapper.filter(f));
	}

	// Rows keep their own height in the list's vertical BoxLayout instead of sharing the free
	// space.
	@Override
	public Dimension getMaximumSize() {
		return new Dimension(Integer.MAX_VALUE, getPreferredSize().height);
	}
}
