/*
 * Runs each user-facing job end to end: every test starts the program afresh, clicks, types or
 * ticks as a user would, then checks which rows are visible and what text they show. The expected
 * names and counts come from the bundled data files and change whenever those files change. Most
 * tests leave the cpuinfo property unset, so the machine's own /proc/cpuinfo is read; only the two
 * Supported tests point it at a stub file or at a path that does not exist.
 */
package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static view.GuideDriver.*;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;

import org.junit.Test;

import model.IGGlobal;

/**
 * Each job of the program, run through MainClass.main on the bundled data.
 */
public class GuideTest {
	/**
	 * Every bundled intrinsic in the order the list shows them with no filter set; tests that
	 * finish with all filters cleared compare against this list.
	 */
	static final List<String> ALL = Arrays.asList("_rdrand32_step", "_readfsbase_u32", "_mm_abs_epi16",
			"_mm_add_pi16", "_mm_add_ps", "_mm_add_pd", "_mm256_add_ps", "_mm256_add_epi32", "_mm_addsub_ps",
			"_mm_aesenc_si128", "_mm_cmpistri", "_mm_crc32_u32", "_mm_cvtph_ps", "_mm_dp_ps", "_mm_fmadd_ps",
			"_mm_movemask_ps", "_mm_set1_epi32", "_mm_stream_ps", "_mm256_zeroupper");

	@Test
	public void startShowsSplashThenWindowWithOneRowPerIntrinsicSortedByBase() throws Exception {
		MainView view = start(null);
		assertTrue(view.isVisible());
		assertEquals(IGGlobal.getTitleFull() + " - " + IGGlobal.getVersion(), view.getTitle());
		assertEquals(ALL, shownNames(view));
		// All, 14 technologies, All, 21 categories, and Supported where the flags can be read
		assertEquals(37, find(view, JCheckBox.class).stream().filter(b -> !b.getText().endsWith("Supported")).count());

		// The splash is looked for among all windows, not inside the main frame; after loading it
		// must be hidden but not disposed, and must still hold its last texts.
		SplashJDialog splash = null;
		for (Window w : Window.getWindows())
			if (w instanceof SplashJDialog && w.isDisplayable())
				splash = (SplashJDialog) w;
		assertFalse(splash.isVisible());
		List<String> lines = new ArrayList<String>();
		for (JLabel l : find(splash, JLabel.class))
			lines.add(l.getText());
		// "Done!", the message naming the last intrinsic and the bar at 100 together show that the
		// loader reported all the way to the end.
		assertTrue(lines.contains("Done!"));
		assertTrue(lines.contains("Loading _mm256_zeroupper"));
		assertEquals(100, find(splash, JProgressBar.class).get(0).getValue());
	}

	@Test
	public void clickingRowExpandsItAndClickingAgainCondensesIt() throws Exception {
		MainView view = start(null);
		IntrinsicPanel row = row(view, "_mm_add_ps");
		// Latency text appears only in the details, so it must not show while the row is
		// condensed.
		assertFalse(shownText(row).contains("Latency"));

		clickRow(row);
		String text = shownText(row);
		assertTrue(text.contains("addps xmm, xmm"));
		assertTrue(text.contains("Adds the four packed single-precision"));
		assertTrue(text.contains("Operation"));
		assertTrue(text.contains("addps Latency & Throughput Information"));
		assertTrue(text.contains("Remarks"));

		// Condensing hides the details but keeps the header, so the name is still shown.
		clickRow(row);
		assertFalse(shownText(row).contains("Operation"));
		assertTrue(shownText(row).contains("_mm_add_ps"));
	}

	@Test
	public void expandAllAndCollapseAllChangeEveryRow() throws Exception {
		MainView view = start(null);
		click(button(view, JButton.class, "Expand All", 0));
		for (IntrinsicPanel row : find(view, IntrinsicPanel.class))
			assertTrue(name(row), shownText(row).contains("font-size:5px"));
		click(button(view, JButton.class, "Collapse All", 0));
		for (IntrinsicPanel row : find(view, IntrinsicPanel.class))
			assertFalse(name(row), shownText(row).contains("font-size:5px"));
	}

	@Test
	public void textFilterKeepsMatchingRowsInChosenModeAndXClearsIt() throws Exception {
		MainView view = start(null);
		type(view, "_add_ps");
		assertEquals(Arrays.asList("_mm_add_ps", "_mm256_add_ps"), shownNames(view));

		// drop.png opens the menu of text modes; in Mnemonic mode "_add_ps" matches no
		// instruction, so every row is hidden.
		click(iconButton(view, "drop.png"));
		click(button(view, JRadioButtonMenuItem.class, "Mnemonic", 0));
		assertEquals(Arrays.asList(), shownNames(view));

		click(button(view, JRadioButtonMenuItem.class, "Name", 0));
		assertEquals(Arrays.asList("_mm_add_ps", "_mm256_add_ps"), shownNames(view));

		// x.png must both empty the field and bring back every row.
		click(iconButton(view, "x.png"));
		assertEquals("", find(view, JTextField.class).get(0).getText());
		assertEquals(ALL, shownNames(view));
	}

	@Test
	public void technologyFilterKeepsTickedTechnologiesAndAllClearsThem() throws Exception {
		MainView view = start(null);
		// Index 0 picks the first "All" box, the one over the technologies.
		JCheckBox all = button(view, JCheckBox.class, "All", 0);
		click(button(view, JCheckBox.class, ">SSE", 0));
		click(button(view, JCheckBox.class, ">AVX", 0));
		// Ticking a technology unticks All, and the rows left are those of any ticked technology.
		assertFalse(all.isSelected());
		assertEquals(Arrays.asList("_mm_add_ps", "_mm256_add_ps", "_mm_movemask_ps", "_mm_stream_ps",
				"_mm256_zeroupper"), shownNames(view));

		// Ticking All again unticks every technology and shows all rows.
		click(all);
		assertTrue(all.isSelected());
		assertFalse(button(view, JCheckBox.class, ">SSE", 0).isSelected());
		assertEquals(ALL, shownNames(view));
	}

	@Test
	public void supportedTicksExactlyTheProcessorsTechnologies() throws Exception {
		// stubs/cpuinfo is a relative path, so the test has to run from the directory that holds
		// stubs.
		MainView view = start("stubs/cpuinfo");
		JCheckBox supported = button(view, JCheckBox.class, "Supported", 0);
		click(supported);
		assertTrue(supported.isSelected());
		List<String> ticked = new ArrayList<String>();
		// Boxes whose text holds "nowrap" are taken as the technology boxes, and their tags are
		// stripped so plain names can be compared in display order.
		for (JCheckBox b : find(view, JCheckBox.class))
			if (b.isSelected() && b.getText().contains("nowrap"))
				ticked.add(b.getText().replaceAll("<[^>]*>", ""));
		assertEquals(Arrays.asList("MMX", "SSE", "SSE2", "SSE3", "SSSE3", "SSE4.1", "SSE4.2", "AES", "AVX",
				"FP16C", "FSGSBASE", "RDRAND"), ticked);
		// Every row is expected to stay except the two whose technologies are missing from the
		// ticked list.
		List<String> rows = new ArrayList<String>(ALL);
		rows.removeAll(Arrays.asList("_mm256_add_epi32", "_mm_fmadd_ps"));
		assertEquals(rows, shownNames(view));
	}

	@Test
	public void supportedIsRemovedWhenNoFlagsCanBeRead() throws Exception {
		// A path that cannot be opened makes CPUID.load return false, and then no Supported box
		// may exist at all.
		MainView view = start("no-such-cpuinfo");
		for (JCheckBox b : find(view, JCheckBox.class))
			assertFalse(b.getText().endsWith("Supported"));
	}

	@Test
	public void categoryFilterKeepsRowsInAnyTickedCategoryAndAllClearsThem() throws Exception {
		MainView view = start(null);
		// Index 1 picks the second "All" box, the one over the categories.
		JCheckBox all = button(view, JCheckBox.class, "All", 1);
		click(button(view, JCheckBox.class, "Cacheability", 0));
		click(button(view, JCheckBox.class, "String Compare", 0));
		// Ticked categories combine by OR: a row shows when it belongs to any one of them.
		assertEquals(Arrays.asList("_mm_cmpistri", "_mm_stream_ps"), shownNames(view));

		click(all);
		assertFalse(button(view, JCheckBox.class, "Cacheability", 0).isSelected());
		assertEquals(ALL, shownNames(view));
	}
}
