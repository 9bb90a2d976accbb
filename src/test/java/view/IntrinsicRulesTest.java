/*
 * Checks the rules behind the rows directly, below the GUI. One program start in @BeforeClass
 * loads the bundled data, and each test then looks up wrappers by full name and calls filter,
 * getDescriptions or the latency table code itself. Two tests build their own Intrinsic or
 * MnemonicLTList to reach cases the bundled data does not contain. The map is static and filled
 * once, so the tests only read the shared wrappers and must not change them.
 */
package view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.JAXBContext;

import org.junit.BeforeClass;
import org.junit.Test;

import model.Filter;
import model.Intrinsic;
import model.IntrinsicWrapper;
import model.MnemonicLT;
import model.MnemonicLTList;

/**
 * The rules the rows rest on, checked on the intrinsics as the started program loaded them.
 */
public class IntrinsicRulesTest {
	private static final Map<String, IntrinsicWrapper> byName = new HashMap<String, IntrinsicWrapper>();

	@BeforeClass
	public static void startProgram() throws Exception {
		// Each wrapper is keyed by getFullName(false), the plain name that GuideTest.ALL uses,
		// such as "_mm_add_ps".
		for (IntrinsicWrapper w : GuideDriver.start(null).l)
			byName.put(w.getFullName(false), w);
	}

	private static boolean matches(String name, String text, int type) {
		return byName.get(name).filter(text, type);
	}

	private static List<String> shown(Set<String> techs, Set<String> categories) {
		List<String> names = new ArrayList<String>();
		// No filter text is given, so only the two sets decide; the result keeps the order of ALL.
		for (String name : GuideTest.ALL)
			if (byName.get(name).filter(new Filter(techs, categories, null, IntrinsicWrapper.ALL_TEXT)))
				names.add(name);
		return names;
	}

	private static String descriptions(String name) {
		List<String> entries = Arrays.asList(byName.get(name).getDescriptions(true));
		// A null entry would be joined as the text "null" and hide a missing part, so it fails the
		// test here instead.
		assertFalse(entries.contains(null));
		return String.join("\n", entries);
	}

	@Test
	public void eachTextModeSearchesItsOwnPart() {
		// ALL_TEXT searches the description too and ignores case; NAME and MNEMONIC each search
		// only their own part, also ignoring case, as "_mm_CVTph" shows.
		assertTrue(matches("_mm_cvtph_ps", "HALF-precision", IntrinsicWrapper.ALL_TEXT));
		assertFalse(matches("_mm_cvtph_ps", "half-precision", IntrinsicWrapper.NAME));
		assertFalse(matches("_mm_cvtph_ps", "half-precision", IntrinsicWrapper.MNEMONIC));
		assertTrue(matches("_mm_cvtph_ps", "vcvtph2ps", IntrinsicWrapper.MNEMONIC));
		assertFalse(matches("_mm_cvtph_ps", "vcvtph2ps", IntrinsicWrapper.NAME));
		assertTrue(matches("_mm_cvtph_ps", "_mm_CVTph", IntrinsicWrapper.NAME));
	}

	@Test
	public void categoryModeMatchesAnyWholeCategory() {
		// CATEGORY needs a whole category name, though case is ignored: "fp arithmetic" matches
		// where "fp arith" does not.
		assertTrue(matches("_mm_add_ps", "fp arithmetic", IntrinsicWrapper.CATEGORY));
		assertFalse(matches("_mm_add_ps", "fp arith", IntrinsicWrapper.CATEGORY));
	}

	@Test
	public void m512NameTakesOnlyItsOwnPrefixAndExtraDataFillsItsSlot() {
		// A hand-built intrinsic with m512 set and a null second argument: its name must take only
		// the _mm512_ prefix.
		Intrinsic intrin = new Intrinsic();
		intrin.setBase("add_ps");
		intrin.setM512("TRUE");
		IntrinsicWrapper w = new IntrinsicWrapper(intrin, null, new MnemonicLTList());
		assertEquals("_mm512_add_ps", w.getFullName(false));
		w.addExtraData(new String[][] { { "a", "b" } });
		// A single row {"a", "b"} becomes one HTML table row with one cell per string, and it
		// takes the first description slot.
		assertEquals("<html><table><tr><td>a</td><td>b</td></tr></table></html>", w.getDescriptions(true)[0]);
	}

	@Test
	public void instructionWithoutEntriesShowsEmptyTableAndTakesSetEntries() throws Exception {
		// Two mnemonics are parsed straight from XML: x with no family entries and y with one, to
		// reach the empty case.
		MnemonicLTList list = (MnemonicLTList) JAXBContext.newInstance("model").createUnmarshaller()
				.unmarshal(new StringReader("<mnemonicLTList><mnemonicLT base='x'/><mnemonicLT base='y'>"
						+ "<family decodeBase='06_3C' parameters='' latency='1' throughput='1'/></mnemonicLT></mnemonicLTList>"));
		list.sortCombine();
		// With no entries the table ends right after its header row, whose last heading is
		// Throughput.
		assertTrue(list.findMnemonicObj("x").displayInfoInPanel(true).contains("Throughput</b></td></tr></table>"));
		// A MnemonicLT made with new and given a family list through setFamily must show those
		// entries.
		MnemonicLT fresh = new MnemonicLT();
		fresh.setFamily(list.findMnemonicObj("y").getFamily());
		assertTrue(fresh.displayInfoInPanel(true).contains("06_3C"));
	}

	@Test
	public void mnemonicModeMatchesVPrefixedFormOfVexEquivalentsOnly() {
		// The VEX form "vaddps" counts for the SSE add, but the MMX add gets no "v" form, so
		// "vpaddw" does not match.
		assertTrue(matches("_mm_add_ps", "vaddps", IntrinsicWrapper.MNEMONIC));
		assertFalse(matches("_mm_add_pi16", "vpaddw", IntrinsicWrapper.MNEMONIC));
	}

	@Test
	public void textThatMatchesNothingHidesEveryRow() {
		for (IntrinsicWrapper w : byName.values())
			assertFalse(w.filter(new Filter(null, null, "zzz", IntrinsicWrapper.ALL_TEXT)));
	}

	@Test
	public void technologiesAndCategoriesTickedTogetherMustBothMatch() {
		// several technologies, or several categories, alone: GuideTest's filter tests
		assertEquals(Arrays.asList("_mm_add_ps", "_mm_movemask_ps"),
				shown(new HashSet<String>(Arrays.asList("SSE", "AVX2")),
						new HashSet<String>(Arrays.asList("FP Arithmetic", "FP Miscellaneous"))));
	}

	@Test
	public void latencyTableCombinesEntriesOfOneInstructionNewestFirst() {
		// The family codes must appear in the order 06_3C, 06_3A, 06_2A, 06_1A, all within one
		// description text.
		String text = descriptions("_mm_add_ps");
		int newest = text.indexOf("06_3C"), ivy = text.indexOf("06_3A"), sandy = text.indexOf("06_2A"),
				oldest = text.indexOf("06_1A");
		assertTrue(0 < newest && newest < ivy && ivy < sandy && sandy < oldest);
		// Splitting on the heading gives one more piece than there are headings, so 1 means the
		// addps entries were merged into a single table.
		assertEquals(1, text.split("Latency & Throughput").length - 1);
		assertFalse(text.contains("n/a") || text.contains("* See"));
		// aesenc is not listed in LatencyThroughput.xml
		assertFalse(descriptions("_mm_aesenc_si128").contains("Latency & Throughput"));
	}

	@Test
	public void zeroShowsAsNotAvailableAndStarAddsFootnote() {
		// A "0" value shows as n/a with no footnote, while a value carrying '*', such as 11*,
		// brings the "* See" note.
		assertTrue(descriptions("_mm_stream_ps").contains("n/a"));
		assertFalse(descriptions("_mm_stream_ps").contains("* See"));
		assertTrue(descriptions("_mm_cmpistri").contains("11* "));
		assertTrue(descriptions("_mm_cmpistri").contains("* See"));
	}

	@Test
	public void descriptionsCarryParameterNotesRemarksAndSequenceNote() {
		// Parameter names are indented with three non-breaking spaces inside their table cell.
		assertTrue(descriptions("_mm_dp_ps").contains("&nbsp;&nbsp;&nbsp;imm8</td>"));
		assertTrue(descriptions("_mm_add_ps").contains("will not modify the upper bits"));
		String movemask = descriptions("_mm_movemask_ps");
		assertTrue(movemask.contains("This intrinsic may generate:<font color='#ac193a'> vmovmskps"));
		assertFalse(movemask.contains("will not modify"));
		// An intrinsic that is a sequence of instructions gets the sequence note, an empty
		// mnemonic list and "..." as its short mnemonics.
		assertTrue(descriptions("_mm_set1_epi32").contains("sequence of two or more instructions"));
		assertFalse(descriptions("_mm_crc32_u32").contains("Remarks"));
		assertArrayEquals(new String[0], byName.get("_mm_set1_epi32").getMnemonics(true));
		assertEquals("...", byName.get("_mm_set1_epi32").getSmallMnemonics());
	}
}
