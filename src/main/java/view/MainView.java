/*
 * Builds the main window: a left sidebar of filter controls and a right scrolling column holding
 * one IntrinsicPanel per entry of the given list. The constructor first builds the layout through
 * the lazy getters. It then adds the entry panels, reporting progress to an optional splash
 * dialog, and appends one checkbox per technology and per category. Every filter control's
 * listener ends in updateLists, which reads the state of all controls, builds one Filter and hands
 * it to every panel. The checkbox lists techBoxes and catBoxes are index-aligned with techList and
 * catList, and both updateLists and the Supported handler depend on that pairing.
 */
package view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.SwingConstants;

import model.CPUID;
import model.Filter;
import model.IGGlobal;
import model.IntrinsicWrapper;
import model.MnemonicLTList;

public class MainView extends JFrame {
	private static final long serialVersionUID = 1L;

	private static final int DEFAULT_WIDTH = IGGlobal.MAIN_WINDOW_WIDTH;
	private static final int DEFAULT_HEIGHT = IGGlobal.MAIN_WINDOW_HEIGHT;
	private static final String MAIN_TITLE = IGGlobal.getTitleFull()+" - "+ IGGlobal.getVersion();
	
	private JPanel jContentPane = null;
	private JScrollPane jScrollPane = null;
	private JPanel jPanel = null;
	private JPanel jPanel23 = null;
	private JPanel jPanel3 = null;
	private JPanel techPanel = null;
	private JPanel catPanel = null;
	private JLabel techLabel = null;
	private JLabel catLabel = null;
	private JScrollPane jScrollPane1 = null;

	private JPanel jPanel2 = null;
	private JCheckBox allTechs = null;
	private JCheckBox supportedTechs = null;
	private JPanel jPanel21 = null;
	private JCheckBox allCats = null;
	/**
	 * Entries shown by the window, in the order their panels are stacked.
	 */
	List<IntrinsicWrapper> l;
	/**
	 * One panel per entry of l, in the same order; the expand, collapse and filter actions all
	 * walk this list.
	 */
	private List<IntrinsicPanel> panels = new ArrayList<IntrinsicPanel>();
	/**
	 * Position i holds the checkbox for techList.get(i); updateLists maps a checked box back to
	 * its name through that index.
	 */
	private List<JCheckBox> techBoxes = new ArrayList<JCheckBox>();
	/**
	 * Position i holds the checkbox for catList.get(i), matched the same way.
	 */
	private List<JCheckBox> catBoxes = new ArrayList<JCheckBox>();
	private List<String> techList;
	private List<String> catList;
	private JPanel textFilterPanel = null;
	private JPanel jPanel22 = null;
	private JTextField filterText = null;
	private JLabel textFilterLabel = null;
	private JButton filterMenuButton = null;

	private JPopupMenu filterMenu = null;
	private JRadioButtonMenuItem nameButton = null;
	private JRadioButtonMenuItem mnemonicButton = null;
	private JMenuItem filterByItem = null;

	/**
	 * Makes the three text-mode radio items mutually exclusive; they are added to it at the end of
	 * the constructor.
	 */
	private ButtonGroup group = new ButtonGroup();
	private JRadioButtonMenuItem allTextButton = null;
	private JPanel jPanel1 = null;
	private JButton expandAllButton = null;
	private JButton collapseAllButton = null;
	private JPanel jPanel221 = null;
	private JButton clearFilterButton = null;


	public MainView(List<IntrinsicWrapper> l, final List<Color> colors, final List<String> techs,
			final List<String> categories, final MnemonicLTList mnemonicLTList, SplashJDialog splashDialog) {
		showTime("Begin");
		this.l = l;
		catList = categories;
		techList = techs;
		initialize();
		// The popup is otherwise built only when its button is first clicked, so it is forced here
		// to create nameButton, mnemonicButton and allTextButton before they are grouped below and
		// before updateLists reads them.
		getFilterMenu();

		showTime("\t-");
		// Floats keep counter/counterMax from truncating to 0 as integer division would.
		float counter = 0;
		float counterMax = l.size();
		float percent = 0;
		for (IntrinsicWrapper i : l) {
			showTime("\t\t--");
			IntrinsicPanel p = new IntrinsicPanel(i, mnemonicLTList);
			jPanel.add(p);
			panels.add(p);
			counter++;
			// report progress every 10 entries and at the end
			if(counter%10==0 || counter==counterMax){
				// For example, with 25 entries the splash is updated at 10 (40%), 20 (80%) and 25
				// (100%); with no entries the loop never runs and no progress is shown.
				percent = (counter/counterMax)*100;
				if (splashDialog != null) {
					splashDialog.updateSplashJDialogText(0, "Please wait... Loading " + (int) percent + "%");
					splashDialog.updateSplashBar((int) percent);
					splashDialog.updateSplashJDialogText(2, "Loading " + i.getFullName(false));
				}
			}
		}

		showTime("\tA");

		// When the CPU feature query cannot be loaded, the Supported checkbox is disabled and
		// taken out of the technology panel, but the field stays set, so updateLists can still
		// clear it.
		boolean cpuidLoaded = CPUID.load();

		if (!cpuidLoaded) {
			getSupportedTechs().setEnabled(false);
			getJPanel2().remove(getSupportedTechs());
		}

		int techSize = techs.size();
		// colors must hold at least as many entries as techs, because box i takes colors.get(i) as
		// its left stripe.
		for (int i = 0; i < techSize; i++) {
			JPanel pp = new JPanel();
			pp.setLayout(new BoxLayout(pp, BoxLayout.Y_AXIS));
			pp.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(1, 0, 0, 0),
					BorderFactory.createMatteBorder(1, 10, 0, 0, colors.get(i))));
			final JCheckBox jj = new JCheckBox();
			// The HTML span with nowrap keeps a long name on one line in the narrow sidebar.
			jj.setText("<html><span STYLE='white-space:nowrap'>" + techs.get(i));
			jj.setPreferredSize(null);
			pp.add(jj);
			techBoxes.add(jj);
			techPanel.add(pp);
			jj.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					updateLists();
				}
			});
		}

		showTime("\tB");

		int catSize = categories.size();
		// Mirrors the technology loop, but every category gets the same dark gray stripe.
		for (int i = 0; i < catSize; i++) {
			JPanel pp = new JPanel();
			pp.setLayout(new BoxLayout(pp, BoxLayout.Y_AXIS));
			pp.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(1, 0, 0, 0),
					BorderFactory.createMatteBorder(1, 10, 0, 0, Color.darkGray)));
			final JCheckBox jj = new JCheckBox();
			jj.setText("<html><span STYLE='white-space:nowrap'>"
					+ categories.get(i));
			jj.setPreferredSize(null);
			catBoxes.add(jj);
			pp.add(jj);
			catPanel.add(pp);
			jj.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					updateLists();
				}
			});
		}
		showTime("\tC");
		// Grouping happens only here, after getFilterMenu has created the items, so only one text
		// mode can be selected at a time.
		group.add(nameButton);
		group.add(mnemonicButton);
		group.add(allTextButton);
		showTime("End");
		if (splashDialog != null) {
			splashDialog.updateSplashJDialogText(0, "Done!");
		}
	}

	/**
	 * Collects the checked technology and category names into sets and reads the text mode and the
	 * filter text. A null set or null text means no restriction on that criterion. For example,
	 * with SSE and AVX checked, techFilter is {SSE, AVX} and All is unchecked; with no technology
	 * checked, techFilter stays null and All is checked again.
	 */
	private void updateLists() {

		Set<String> techFilter = null;
		Set<String> catFilter = null;

		for (int i = 0; i < techBoxes.size(); i++) {
			if (techBoxes.get(i).isSelected()) {
				if (techFilter == null)
					techFilter = new HashSet<String>();
				techFilter.add(techList.get(i));
			}
		}

		// Sets All to reflect whether no individual technology is checked, so clicking All while
		// it is already checked, which unchecks it, turns it back on.
		allTechs.setSelected(techFilter == null);
		// Any change to the filters drops the Supported mark, since the selection may no longer
		// match the CPU; the Supported handler sets it again after its own call to this method.
		supportedTechs.setSelected(false);

		for (int i = 0; i < catBoxes.size(); i++) {
			if (catBoxes.get(i).isSelected()) {
				if (catFilter == null)
					catFilter = new HashSet<String>();
				catFilter.add(catList.get(i));
			}
		}

		allCats.setSelected(catFilter == null);

		// Stays 0 when no radio item is selected; allTextButton starts selected, so by default it
		// is ALL_TEXT.
		int textfilter = 0;
		if (allTextButton.isSelected())
			textfilter = IntrinsicWrapper.ALL_TEXT;
		else if (mnemonicButton.isSelected())
			textfilter = IntrinsicWrapper.MNEMONIC;
		else if (nameButton.isSelected())
			textfilter = IntrinsicWrapper.NAME;

		// An empty field is passed as null so the Filter applies no text condition.
		String text = filterText.getText();
		if (text.equals(""))
			text = null;

		Filter f = new Filter(techFilter, catFilter, text, textfilter);
		for (IntrinsicPanel p : panels) {
			p.filter(f);
		}
		// Panels may have changed visibility or size, so the column is laid out again.
		jPanel.validate();

	}

	private void initialize() {
		// Centers the window: for example, an 800-wide window on a 1920-wide screen gets x = 560.
		// The offset goes negative when the window is larger than the screen.
		this.setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		this.setLocation((screen.width - DEFAULT_WIDTH) / 2,
				(screen.height - DEFAULT_HEIGHT) / 2);
		this.setContentPane(getJContentPane());
		this.setTitle(MAIN_TITLE);
		this.addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowOpened(java.awt.event.WindowEvent e) {
				// Repeats layout once the frame is actually shown, so sizes computed before
				// display are refreshed.
				doLayout();
				validate();
			}
		});
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.setPreferredSize(null);
			// Entries fill the center, and the filter sidebar sits on the west edge.
			jContentPane.add(getJScrollPane(), BorderLayout.CENTER);
			jContentPane.add(getJScrollPane1(), BorderLayout.WEST);
		}
		return jContentPane;
	}

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane
					.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane.setViewportView(getJPanel());
			// Blit mode copies already painted pixels while scrolling and repaints only the
			// exposed strip, which keeps scrolling through many entry panels cheap.
			jScrollPane.getViewport().setScrollMode(JViewport.BLIT_SCROLL_MODE);
		}
		return jScrollPane;
	}

	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new ScrollLayoutPanel();
			jPanel.setPreferredSize(null);
			// The field is already assigned, so the recursive getJPanel() call returns this same
			// panel instead of looping; the other lazy getters follow the same pattern.
			jPanel.setLayout(new BoxLayout(getJPanel(), BoxLayout.Y_AXIS));
			jPanel.setBackground(Color.white);
		}
		return jPanel;
	}

	private JPanel getJPanel23() {
		if (jPanel23 == null) {
			jPanel23 = new JPanel();
			// Stacks, top to bottom, the text filter, the technologies block and the categories
			// block.
			jPanel23.setLayout(new BoxLayout(getJPanel23(), BoxLayout.Y_AXIS));
			jPanel23.setAlignmentX(JPanel.LEFT_ALIGNMENT);
			jPanel23.add(getTextFilterPanel(), null);
			jPanel23.add(getTechPanel(), null);
			jPanel23.add(getCatPanel(), null);
		}
		return jPanel23;
	}

	private JPanel getJPanel3() {
		if (jPanel3 == null) {
			jPanel3 = new JPanel();
			jPanel3.setLayout(new BorderLayout());
			jPanel3.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 15));
			// Placing the stack at NORTH keeps it at its preferred height at the top rather than
			// stretched over the whole sidebar height.
			jPanel3.add(getJPanel23(), BorderLayout.NORTH);
		}
		return jPanel3;
	}

	private JPanel getTechPanel() {
		if (techPanel == null) {
			techLabel = new JLabel();
			techLabel.setText("<html>Technologies");
			techLabel.setHorizontalAlignment(SwingConstants.LEFT);
			techPanel = new JPanel();
			techPanel.setLayout(new BoxLayout(getTechPanel(), BoxLayout.Y_AXIS));
			techPanel.add(techLabel, null);
			techPanel.add(getJPanel2(), null);
		}
		return techPanel;
	}

	private JPanel getCatPanel() {
		if (catPanel == null) {
			catLabel = new JLabel();
			catLabel.setText("<html>Categories");
			catLabel.setHorizontalAlignment(SwingConstants.LEFT);
			catPanel = new JPanel();
			catPanel.setLayout(new BoxLayout(getCatPanel(), BoxLayout.Y_AXIS));
			catPanel.add(catLabel, null);
			catPanel.add(getJPanel21(), null);
		}
		return catPanel;
	}

	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1
					.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane1.setViewportView(getJPanel3());
		}
		return jScrollPane1;
	}

	private JPanel getJPanel2() {
		if (jPanel2 == null) {
			jPanel2 = new JPanel();
			jPanel2.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(1, 0, 0, 0),
					BorderFactory.createMatteBorder(1, 10, 0, 0, Color.gray)));
			// Holds only All and Supported; the per-technology rows are added directly to
			// techPanel by the constructor.
			jPanel2.setLayout(new BoxLayout(getJPanel2(), BoxLayout.Y_AXIS));
			jPanel2.add(getAllTechs(), null);
			jPanel2.add(getSupportedTechs(), null);
		}
		return jPanel2;
	}

	private JCheckBox getAllTechs() {
		if (allTechs == null) {
			allTechs = new JCheckBox();
			allTechs.setText("<html>All");
			allTechs.setSelected(true);
			// Clears every individual technology; updateLists then finds none checked and marks
			// All selected again.
			allTechs.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					for (JCheckBox c : techBoxes) {
						c.setSelected(false);
					}
					updateLists();
				}
			});
		}
		return allTechs;
	}

	private JCheckBox getSupportedTechs() {
		if (supportedTechs == null) {
			supportedTechs = new JCheckBox();
			supportedTechs.setText("<html>Supported");
			supportedTechs.setSelected(false);
			supportedTechs.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Loads the CPU feature query again on each click. If it fails, no technology
					// box is changed and updateLists is not called.
					boolean cpuidLoaded = CPUID.load();
					if (cpuidLoaded) {
						// i walks techList in step with techBoxes and is advanced for every box,
						// so names that match no branch below leave their box unchanged without
						// shifting the pairing.
						int i = 0;
						for (JCheckBox c : techBoxes) {
							if (techList.get(i).equals("MMX"))
								c.setSelected(CPUID.mmx());
							else if (techList.get(i).equals("SSE"))
								c.setSelected(CPUID.sse());
							else if (techList.get(i).equals("SSE2"))
								c.setSelected(CPUID.sse2());
							else if (techList.get(i).equals("SSE3"))
								c.setSelected(CPUID.sse3());
							else if (techList.get(i).equals("SSSE3"))
								c.setSelected(CPUID.ssse3());
							else if (techList.get(i).equals("SSE4.1"))
								c.setSelected(CPUID.sse4_1());
							else if (techList.get(i).equals("SSE4.2"))
								c.setSelected(CPUID.sse4_2());
							else if (techList.get(i).equals("AES"))
								c.setSelected(CPUID.aes());
							else if (techList.get(i).equals("AVX"))
								c.setSelected(CPUID.avx());
							else if (techList.get(i).equals("FP16C"))
								c.setSelected(CPUID.fp16c());
							else if (techList.get(i).equals("FSGSBASE"))
								c.setSelected(CPUID.fsgsbase());
							else if (techList.get(i).equals("RDRAND"))
								c.setSelected(CPUID.rdrand());
							else if (techList.get(i).equals("AVX2"))
								c.setSelected(CPUID.avx2());
							else if (techList.get(i).equals("FMA"))
								c.setSelected(CPUID.fma());
							i++;
						}
						updateLists();
						// Must come after updateLists, which always clears this box.
						supportedTechs.setSelected(true);
					}
				}
			});
		}
		return supportedTechs;
	}

	private JPanel getJPanel21() {
		if (jPanel21 == null) {
			jPanel21 = new JPanel();
			jPanel21.setLayout(new BoxLayout(getJPanel21(), BoxLayout.Y_AXIS));
			jPanel21.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(1, 0, 0, 0),
					BorderFactory.createMatteBorder(1, 10, 0, 0, Color.gray)));
			// Holds only All; the constructor adds the individual category rows to catPanel.
			jPanel21.add(getAllCats(), null);
		}
		return jPanel21;
	}

	private JCheckBox getAllCats() {
		if (allCats == null) {
			allCats = new JCheckBox();
			allCats.setText("<html>All");
			allCats.setSelected(true);
			// Same reset as the technologies' All: clear every category box and let updateLists
			// mark All checked.
			allCats.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					for (JCheckBox c : catBoxes) {
						c.setSelected(false);
					}
					updateLists();
				}
			});
		}
		return allCats;
	}

	private JPanel getTextFilterPanel() {
		if (textFilterPanel == null) {
			textFilterLabel = new JLabel();
			textFilterLabel.setText("<html>Text Filter");
			textFilterPanel = new JPanel();
			textFilterPanel.setLayout(new BoxLayout(getTextFilterPanel(),
					BoxLayout.Y_AXIS));
			textFilterPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			// Order in the column: the Expand All and Collapse All row, then the label, then the
			// text field with its clear and mode buttons.
			textFilterPanel.add(getJPanel1(), null);
			textFilterPanel.add(textFilterLabel, null);
			textFilterPanel.add(getJPanel22(), null);
		}
		return textFilterPanel;
	}

	private JPanel getJPanel22() {
		if (jPanel22 == null) {
			jPanel22 = new JPanel();
			jPanel22.setLayout(new BorderLayout());
			jPanel22.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(1, 0, 0, 0),
					BorderFactory.createMatteBorder(1, 10, 0, 0, Color.gray)));
			jPanel22.setAlignmentX(Component.LEFT_ALIGNMENT);
			// The drop-down button on the east edge opens the text-mode popup; the center holds
			// the text field and its clear button.
			jPanel22.add(getFilterMenuButton(), BorderLayout.EAST);
			jPanel22.add(getJPanel221(), BorderLayout.CENTER);
		}
		return jPanel22;
	}

	private JTextField getFilterText() {
		if (filterText == null) {
			filterText = new JTextField();
			filterText.setAlignmentX(Component.LEFT_ALIGNMENT);
			filterText.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					// Selecting all the text on focus lets the next keystroke replace the previous
					// filter.
					filterText.selectAll();
				}
			});
			filterText.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					// Filtering runs on every key release, including keys that do not change the
					// text.
					updateLists();
				}
			});
		}
		return filterText;
	}

	private JButton getFilterMenuButton() {
		if (filterMenuButton == null) {
			filterMenuButton = new JButton();
			filterMenuButton.setPreferredSize(new Dimension(22, 22));
			// The icon image must be on the classpath at this path when the button is first built.
			filterMenuButton.setIcon(new ImageIcon(getClass().getResource(
					"/data/drop.png")));
			filterMenuButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Opens the popup with its top-left corner on the button's top-left corner.
					getFilterMenu().show(filterMenuButton, 0, 0);
				}
			});
		}
		return filterMenuButton;
	}

	private JPopupMenu getFilterMenu() {
		if (filterMenu == null) {
			filterMenu = new JPopupMenu();
			// The popup is given a fixed size of 83 by 131.
			filterMenu.setSize(new Dimension(83, 131));
			// The disabled first item serves as a heading above the three radio items.
			filterMenu.add(getFilterByItem());
			filterMenu.add(getAllTextButton());
			filterMenu.add(getMnemonicButton());
			filterMenu.add(getNameButton());
		}
		return filterMenu;
	}

	private JRadioButtonMenuItem getNameButton() {
		if (nameButton == null) {
			nameButton = new JRadioButtonMenuItem();
			nameButton.setText("Name");
			nameButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					updateLists();
				}
			});
		}
		return nameButton;
	}

	private JRadioButtonMenuItem getMnemonicButton() {
		if (mnemonicButton == null) {
			mnemonicButton = new JRadioButtonMenuItem();
			mnemonicButton.setText("Mnemonic");
			mnemonicButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					updateLists();
				}
			});
		}
		return mnemonicButton;
	}

	private JMenuItem getFilterByItem() {
		if (filterByItem == null) {
			filterByItem = new JMenuItem();
			filterByItem.setText("Filter by:");
			filterByItem.setEnabled(false);
		}
		return filterByItem;
	}

	private JRadioButtonMenuItem getAllTextButton() {
		if (allTextButton == null) {
			allTextButton = new JRadioButtonMenuItem();
			allTextButton.setText("All Text");
			// All Text starts selected, so before any choice updateLists filters in ALL_TEXT mode.
			allTextButton.setSelected(true);
			allTextButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					updateLists();
				}
			});
		}
		return allTextButton;
	}

	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			GridLayout gridLayout = new GridLayout();
			gridLayout.setRows(1);
			jPanel1 = new JPanel();
			jPanel1.setAlignmentX(Component.LEFT_ALIGNMENT);
			jPanel1.setLayout(gridLayout);
			// A one-row grid gives the two buttons equal widths side by side.
			jPanel1.add(getExpandAllButton(), null);
			jPanel1.add(getCollapseAllButton(), null);
		}
		return jPanel1;
	}

	private JButton getExpandAllButton() {
		if (expandAllButton == null) {
			expandAllButton = new JButton();
			expandAllButton.setText("<html>Expand All");
			expandAllButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					for (IntrinsicPanel p : panels) {
						// Only changes how each panel is shown; filtering is not recomputed here.
						p.setCondensed(false);
					}
				}
			});
		}
		return expandAllButton;
	}

	private JButton getCollapseAllButton() {
		if (collapseAllButton == null) {
			collapseAllButton = new JButton();
			collapseAllButton.setText("<html>Collapse All");
			collapseAllButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					for (IntrinsicPanel p : panels) {
						// The same walk as Expand All, putting every panel into its condensed
						// form.
						p.setCondensed(true);
					}
				}
			});
		}
		return collapseAllButton;
	}

	private JPanel getJPanel221() {
		if (jPanel221 == null) {
			jPanel221 = new JPanel();
			jPanel221.setLayout(new BorderLayout());
			jPanel221.setAlignmentX(Component.LEFT_ALIGNMENT);
			jPanel221.add(getClearFilterButton(), BorderLayout.EAST);
			jPanel221.add(getFilterText(), BorderLayout.CENTER);
		}
		return jPanel221;
	}

	private JButton getClearFilterButton() {
		if (clearFilterButton == null) {
			clearFilterButton = new JButton();
			clearFilterButton.setPreferredSize(new Dimension(22, 22));
			clearFilterButton.setIcon(new ImageIcon(getClass().getResource(
					"/data/x.png")));
			clearFilterButton.setText("");
			clearFilterButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// setText fires no key event, so the key listener does not run, and the filter
					// is applied explicitly afterwards.
					filterText.setText("");
					updateLists();
				}
			});
		}
		return clearFilterButton;
	}

	/**
	 * Holds the timestamp of the most recent showTime call.
	 */
	private static long time = 0;

	/**
	 * Only records the current time in time; the label argument is not used and nothing is
	 * printed.
	 */
	public static void showTime(String label) {
		time = System.currentTimeMillis();
	}
}
