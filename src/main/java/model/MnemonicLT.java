/*
 * Holds one mnemonic's latency and throughput records, bound from XML by JAXB field access, with
 * base as a required attribute and family as repeated required elements. displayInfoInPanel turns
 * the records into an HTML table sorted by decode base, which IntrinsicWrapper.getDescriptions
 * appends after an intrinsic's descriptions.
 */
package model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"base",
		"family"
})
@XmlRootElement(name = "mnemonicLT")
public class MnemonicLT {

	@XmlAttribute(required = true)
	protected String base;
	@XmlElement(required = true)
	protected List<Family> family;

	public String getMnemonic() {
		return base;
	}

	// Creates and stores an empty list on first call when unmarshalling left family null, so
	// callers and the sort below never see null.
	public List<Family> getFamily() {
		if (family == null) {
			family = new ArrayList<Family>();
		}
		return family;
	}

	public void setFamily(List<Family> f) {
		this.family = f;
	}

	// Orders families by decode base in reverse of its natural order, since e2 is compared to e1
	// rather than the other way round.
	static final Comparator<Family> _ORDER = new Comparator<Family>() {
		public int compare(Family e1, Family e2) {
			return e2.getDecodeBase().compareTo(e1.getDecodeBase());
		}
	};

	// Returns an empty string when formatted is false, because only the formatted path builds
	// output. specialStar records whether any cell carried an asterisk, so the footnote is added
	// once after the table.
	public String displayInfoInPanel(boolean formatted) {
		String strReturn = "";
		boolean specialStar = false;

		if (formatted) {
			strReturn += "<html>";
			strReturn += "<div style='margin-top:5px;font-weight:bold;'>" + base
					+ " Latency & Throughput Information</div>";
			strReturn += "<table cellspacing=0 style='font-size:8px;'>";

			strReturn += "<tr bgcolor=\'#eeeeff\'><td style='padding:2px 5px 2px 5px;'><b>CPUID(s)</b></td><td style='padding:2px 5px 2px 5px;'><b>Parameters</b></td><td style='padding:2px 5px 2px 5px;'><b>Latency</b></td><td style='padding:2px 5px 2px 5px;'><b>Throughput</b></td></tr>";

			// This sorts the stored list in place, so it reorders family for every later reader.
			Collections.sort(getFamily(), _ORDER);

			for (Family f : family) {
				strReturn += "<tr>";

				strReturn += "<td style='padding:2px 5px 2px 5px;'>";
				strReturn += "<font><b>";
				strReturn += f.getDecodeBase() + "  ";
				strReturn += "</b>";
				strReturn += "</td>";

				strReturn += "<td style='padding:2px 5px 2px 5px;'>";
				if (f.getParameters().length() != 0) {
					strReturn += "";
					strReturn += f.getParameters() + "  ";
					strReturn += "";
				}
				strReturn += "</td>";

				strReturn += "<td align='center' style='padding:2px 5px 2px 5px;'>";
				strReturn += "";
				// A latency of exactly "0" is shown as n/a rather than zero, and throughput below
				// follows the same rule.
				if (f.getLatency().compareToIgnoreCase("0") != 0) {
					strReturn += f.getLatency() + " ";
					if (f.getLatency().contains("*")) {
						specialStar = true;
					}
				} else {
					strReturn += "n/a";
				}
				strReturn += "";
				strReturn += "</td>";

				strReturn += "<td align='center' style='padding:2px 5px 2px 5px;'>";
				strReturn += "";
				if (f.getThroughput().compareToIgnoreCase("0") != 0) {
					strReturn += f.getThroughput() + " ";
					if (f.getThroughput().contains("*")) {
						specialStar = true;
					}
				} else {
					strReturn += "n/a";
				}
				strReturn += "";
				strReturn += "</td>";

				strReturn += "</tr>";
			}

			strReturn += "</table>";

			if (specialStar) {
				strReturn += "<font color=black size=2>* See Intel Architectures Optimization Reference Manual for additional remarks</font>";
			}

			strReturn += "</html>";
		}

		return strReturn;
	}
}
