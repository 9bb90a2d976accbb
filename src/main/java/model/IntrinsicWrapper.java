/*
 * Wraps one intrinsic record and renders it for display and search. getFullName and getSignature
 * build its C name and prototype, and getMnemonics lists its instructions. getDescriptions
 * assembles HTML blocks from its descriptions, the latency tables looked up in the shared
 * MnemonicLTList, fixed remarks, and any tables added with addExtraData. The filter methods decide
 * whether the intrinsic matches a text query on one field type, or a Filter that combines tech,
 * category and text criteria. Most methods take a formatted flag, and their no-argument versions
 * pass true.
 */
package model;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class IntrinsicWrapper {
	private Intrinsic intrin = null;
	private final static String SEQUENCE_TEXT = "This intrinsic creates a sequence of two or more instructions.  For best performance, avoid using this type of intrinsic in inner loops.";
	/**
	 * Field selectors for filter(String, int). They are distinct bits, but filter switches on the
	 * exact value, so a combination such as NAME | TECH matches no case and falls to the default,
	 * which accepts everything.
	 */
	public final static int DESCRIPTION = 0x0001, TECH = 0x0002, NAME = 0x0004,
			MNEMONIC = 0x0008, CATEGORY = 0x0010, ALL_TEXT = 0x0020,
			PTYPE = 0x0040, RETTYPE = 0x0080;
	private Color color = null;
	private MnemonicLTList mnemonicLTList = null;
	/**
	 * Tables added by addExtraData, each rendered as one entry near the end of getDescriptions, in
	 * insertion order.
	 */
	private ArrayList<String[][]> extraData = new ArrayList<String[][]>();

	public IntrinsicWrapper(Intrinsic intrin, Color color, MnemonicLTList mnemonicLTList) {
		this.intrin = intrin;
		this.color = color;
		this.mnemonicLTList = mnemonicLTList;
	}

	public Color getColor() {
		return this.color;
	}

	/**
	 * Returns one string per display block in this order: descriptions, latency tables, the VEX
	 * remark, the sequence warning, extra-data tables, and a trailing spacer.
	 */
	public String[] getDescriptions(boolean formatted) {

		boolean sequence = intrin.isSequence() != null && intrin.isSequence();
		ArrayList<String> mnemonicLTs = new ArrayList<String>();

		// latency and throughput tables for each mnemonic that has them
		for (String mnemonic : getMnemonicsBaseOnly()) {
			MnemonicLT mnemonicLT = mnemonicLTList.findMnemonicObj(mnemonic);
			if (mnemonicLT != null) {
				mnemonicLTs.add(mnemonicLT.displayInfoInPanel(true));
			}
		}

		// The array is sized exactly for the blocks appended below, and the +1 is the spacer. For
		// example, two descriptions, one mnemonic with a latency table, a VEX equivalent and no
		// sequence or extra data give 2 + 1 + 1 + 0 + 0 + 1 = 5 entries.
		String[] strReturn = new String[intrin.getDescription().size()
				+ mnemonicLTs.size()
				+ (intrin.isVexEq() != null ? 1 : 0)
				+ (sequence ? 1 : 0)
				+ this.extraData.size()
				+ 1];
		String strAppend;
		Description description;
		int descSize = intrin.getDescription().size(), i = 0;

		for (i = 0; i < descSize; i++) {
			strAppend = "";
			description = intrin.getDescription().get(i);

			if (formatted) {
				strAppend += "<html>";

				// code format
				if (description.isCode() != null && description.isCode()) {
					strAppend += "<div style='margin-top:5px;font-weight:bold;'>Operation</div>"
							+ "<div style='padding:5px 10px;background:#eeeeee;width:4000px;'><pre style='font-family: Monaco, Lucida Console, MS Courier New, Courier, monospace;font-size:12pt;'>";
				}

				else {
					strAppend += "<div style=\'font-size:14pt;margin-top:3px;'>";

				}

				// insert tab table here
				if (description.getParaDesc() != null) {
					strAppend += "<table border=0><tr valign='top'><td>&nbsp;&nbsp;&nbsp;";

					strAppend += description.getParaDesc();

					strAppend += "</td><td>&nbsp;-&nbsp;</td><td>";

				}

				strAppend += description.getValue().replaceAll("<", "&lt;"); // replace
																				// brackets
																				// with
																				// corresponding
																				// html

				// closing of tab table
				if (description.getParaDesc() != null) {
					strAppend += "</td></tr></table>";
				}

				// code format
				if (description.isCode() != null && description.isCode()) {
					strAppend += "</pre></div>";
				}

				else {
					strAppend += "</div>";
				}

				strAppend += "</html>";
			} else {
				// Unformatted output is the raw value, with no escaping or wrapping.
				strAppend += description.getValue();
			}

			strReturn[i] = strAppend;
		}

		// i now equals descSize, so latency tables follow the descriptions and i keeps counting
		// through every later block.
		for (int j = 0; j < mnemonicLTs.size(); j++) {

			strReturn[i++] = mnemonicLTs.get(j);

		}

		// Both remark variants name the first mnemonic with a v prefix, so this block needs at
		// least one mnemonic; it is emitted as HTML even when formatted is false.
		if (intrin.isVexEq() != null) {
			if (intrin.isDontShowZeroUnmodMsg() != null) {
				// FIXME -- css
				strReturn[i] = "<html><div style='margin-top:5px;padding:8px 10px 8px 10px;background:#ffeeee;'>"
						+ "<b>Remarks</b>: ";
				strReturn[i] += "This intrinsic may generate:";

				strReturn[i] += ("<font color='#ac193a'>");

				strReturn[i] += " v" + intrin.getMnemonic().get(0).getBase();

				strReturn[i] += ("</font>");

				strReturn[i] += "</div></html>";
			} else {
				// FIXME -- css
				strReturn[i] = "<html><div style='margin-top:5px;padding:8px 10px 8px 10px;background:#ffeeee;'>"
						+ "<b>Remarks</b>: On AVX enabled processors, ";
				strReturn[i] += intrin.getMnemonic().get(0).getBase() + " ";
				strReturn[i] += "will not modify the "
						+ "upper bits (255:128) of the corresponding YMM register.  "
						+ "This intrinsic may generate: ";

				strReturn[i] += ("<font color='#ac193a'>");

				strReturn[i] += " v" + intrin.getMnemonic().get(0).getBase();

				strReturn[i] += ("</font>");

				strReturn[i]
						+= ", in which case, the "
							+ "upper bits (255:128) of the corresponding YMM register are zeroed.</div></html>";
			}
			i++;
		}

		if (sequence) {
			strReturn[i] = (formatted ? ("<html>" + (doSpan("660000"))) : "");
			strReturn[i] += SEQUENCE_TEXT;
			strReturn[i] += (formatted ? "</span></html>" : "");
			i++;
		}

		// Each extra-data entry is a table with one row per inner array.
		for (String[][] ed : this.extraData) {
			// Extra-data tables are HTML regardless of formatted, and each inner array becomes one
			// row, e.g. {{"a","b"},{"c"}} yields <tr><td>a</td><td>b</td></tr><tr><td>c</td></tr>.
			strReturn[i] = "<html><table>";
			for (String[] row : ed) {
				strReturn[i] += "<tr><td>" + String.join("</td><td>", row) + "</td></tr>";
			}
			strReturn[i++] += "</table></html>";
		}

		strReturn[i] = "<html><div style='font-size:5px;'>&nbsp;</div></html>";

		return strReturn;
	}

	public String[] getDescriptions() {
		return getDescriptions(true);
	}

	/**
	 * Returns "..." for a sequence intrinsic and null when there are no mnemonics; otherwise the
	 * bases are joined by ", ". The loop leaves a trailing ", " that the final substring cuts, so
	 * "x, y, " becomes "x, y".
	 */
	public String getSmallMnemonics() {
		String result = "";

		if (intrin.isSequence() != null && intrin.isSequence()) {
			return "...";
		}

		if (intrin.getMnemonic().size() == 0) {
			return null;
		}

		for (Mnemonic mn : intrin.getMnemonic()) {
			result += mn.getBase() + ", ";
		}

		return result.substring(0, result.length() - 2);
	}

	/**
	 * Each entry is the base, plus a space and the parameters when they are present; formatted
	 * entries are escaped and wrapped in pre. filter's MNEMONIC case calls this unformatted, so
	 * parameters are searchable too.
	 */
	public String[] getMnemonics(boolean formatted) {
		List<String> l = new ArrayList<String>();

		for (Mnemonic mn : intrin.getMnemonic()) {
			if (mn.getParameters() != null) {
				l.add(mn.getBase() + " " + mn.getParameters());
			} else {
				l.add(mn.getBase());
			}
		}

		if (formatted) {
			for (int i = 0; i < l.size(); i++) {
				l.set(i, "<html><pre>" + l.get(i).replaceAll("<", "&lt;") + "</pre></html>");
			}
		}

		String[] s = new String[l.size()];

		int lSize = l.size();

		for (int i = 0; i < lSize; i++) {
			s[i] = l.get(i);
		}

		return s;
	}

	public String[] getMnemonicsBaseOnly() {
		List<String> l = new ArrayList<String>();

		for (Mnemonic mn : intrin.getMnemonic()) {
			l.add(mn.getBase());
		}

		String[] s = new String[l.size()];

		int lSize = l.size();

		for (int i = 0; i < lSize; i++) {
			s[i] = l.get(i);
		}

		return s;
	}

	public String[] getMnemonics() {
		return getMnemonics(true);
	}

	public String getFullName(boolean formatted) {
		String s = "";

		// One prefix at most: "_mm512_", else "_mm256_", else "_mm_" unless the intrinsic is a
		// macro.
		if (intrin.getM512() != null) {
			s += "_mm512_";
		} else if (intrin.getM256() != null) {
			s += "_mm256_";
		} else if (intrin.isMacro() == null) {
			s += "_mm_";
		}

		// For example, base add with suffix ps and an M256 marker gives _mm256_add_ps, while a
		// macro with neither width marker gives just add_ps.
		s += intrin.getBase();

		if (intrin.getSuffix() != null) {
			s += "_" + intrin.getSuffix();
		}

		return formatted ? ("<html><pre>" + s + "</pre></html>") : s;
	}

	private String doSpan(String color) {
		return "<span STYLE='color: #" + color + "'>";
	}

	/**
	 * Builds the return type, a tab, the unformatted name, then " (" with each parameter as type
	 * and name separated by ", ", e.g. T\tname (A a, B b). Formatted mode wraps each token in a
	 * colored span inside a div whose negative text-indent and matching left margin indent wrapped
	 * lines.
	 */
	public String getSignature(boolean formatted) {
		String strAppend = "";

		String formatString = "<html><div STYLE='color: #004433; font-weight:bold ;font-family: Monaco, Lucida Console, MS Courier New, Courier, monospace; font-size:14pt; text-indent:-60pt; margin-left:60pt;' >";

		// rettype
		if (intrin.getRettype() != null) {
			strAppend += (formatted ? doSpan("000066") : "")
					+ intrin.getRettype() + (formatted ? "</span>" : "") + "\t";
		}

		// name
		strAppend += (formatted ? doSpan("000000") : "") + getFullName(false)
				+ (formatted ? "</span>" : "");

		// "("
		strAppend += (formatted ? doSpan("666666") : "") + " ("
				+ (formatted ? "</span>" : "");

		// parameters
		Parameter p;

		for (int i = 0; i < intrin.getParameter().size(); i++) {
			p = intrin.getParameter().get(i);

			strAppend += (formatted ? doSpan("000066") : "") + p.getType()
					+ (formatted ? "</span>" : "") + " " + p.getVarname(); 

			if (i != intrin.getParameter().size() - 1) {
				strAppend += (formatted ? doSpan("000000") : "") + ", "
						+ (formatted ? "</span>" : "");
			}
		} // end parameters

		// ")"
		strAppend += (formatted ? doSpan("666666") : "") + ")"
				+ (formatted ? "</span>" : ""); 

		return formatted ? (formatString + strAppend + "</div></html>")
				: strAppend;
	}

	public String getFullName() {
		return getFullName(true);
	}

	/**
	 * Matching is case-insensitive. RETTYPE, TECH and CATEGORY (any one of the intrinsic's
	 * categories) require equality, while the other types use substring containment.
	 */
	public boolean filter(String filterString, int type) {
		switch (type) {
		case RETTYPE:
			if (intrin.getRettype() != null
					&& intrin.getRettype().toLowerCase()
							.equals(filterString.toLowerCase())) {
				return true;
			}
			break;

		case PTYPE:
			for (Parameter p : intrin.getParameter()) {
				if (p.getType().toLowerCase()
						.contains(filterString.toLowerCase())) {
					return true;
				}
			}
			break;

		case TECH:
			if (intrin.getTech().toLowerCase()
					.equals(filterString.toLowerCase())) {
				return true;
			}
			break;

		case CATEGORY:
			for (String c : intrin.getCategory()) {
				if (c.toLowerCase().equals(filterString.toLowerCase())) {
					return true;
				}
			}
			break;
		case DESCRIPTION:
			for (Description d : intrin.getDescription()) {
				if (d.getValue().toLowerCase()
						.contains(filterString.toLowerCase())) {
					return true;
				}
			}
			break;

		case NAME:
			if (getFullName(false).toLowerCase().contains(
					filterString.toLowerCase())) {
				return true;
			}
			break;

		// ALL_TEXT tries mnemonic, name, description, parameter type and return type, but not tech
		// or category; RETTYPE still requires the whole query to equal the return type.
		case ALL_TEXT: // must be lower
			return filter(filterString.toLowerCase(), MNEMONIC)
					|| filter(filterString.toLowerCase(), NAME)
					|| filter(filterString.toLowerCase(), DESCRIPTION)
					|| filter(filterString.toLowerCase(), PTYPE)
					|| filter(filterString.toLowerCase(), RETTYPE);

		case MNEMONIC:
			for (String s : getMnemonics(false)) {
				if (s.toLowerCase().contains(filterString.toLowerCase())) {
					return true;
				}
			}

			// When a VEX equivalent exists, the query may also match the v-prefixed base, so
			// searching vadd can hit an intrinsic whose listed mnemonic is addps.
			if (intrin.isVexEq() != null) {
				for (Mnemonic mn : intrin.getMnemonic()) {
					if (("v" + mn.getBase()).toLowerCase().contains(
							filterString.toLowerCase())) {
						return true;
					}
				}
			}

			break;

		default:
			return true;
		}
		return false;
	}

	/**
	 * Every criterion left null in the Filter is skipped, and the rest must all pass. Techs must
	 * contain the tech exactly, categories need any one shared category, and the text query goes
	 * through filter(String, int) with the filter's type.
	 */
	public boolean filter(Filter f) {
		if (f.getTechs() != null
				&& !f.getTechs().contains(intrin.getTech())) {
			return false;
		}

		if (f.getCategories() != null) {
			boolean found = false;

			for (String c : intrin.getCategory()) {
				if (f.getCategories().contains(c)) {
					found = true;
					break;
				}
			}

			if (!found) {
				return false;
			}

		}

		if (f.getFilterString() != null
				&& !filter(f.getFilterString(), f.getFilterStringType())) {
			return false;
		}

		return true;
	}

	public void addExtraData(String[][] ed) {
		this.extraData.add(ed);
	}
}
