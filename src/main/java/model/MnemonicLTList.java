package model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root of LatencyThroughput.xml: the latency and throughput entries of every listed mnemonic.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"mnemonicLTList"
})
@XmlRootElement(name = "mnemonicLTList")
public class MnemonicLTList {

	@XmlElement(name = "mnemonicLT", required = true)
	protected List<MnemonicLT> mnemonicLTList;

	public List<MnemonicLT> getMnemonicLTList() {
		if (mnemonicLTList == null) {
			mnemonicLTList = new ArrayList<MnemonicLT>();
		}
		return mnemonicLTList;
	}

	public void setMnemonicLTList(List<MnemonicLT> list) {
		this.mnemonicLTList = list;
	}

	/**
	 * Sorts the entries by mnemonic and merges the entries of one mnemonic into the first of them,
	 * so that each mnemonic has a single entry holding all its families.
	 */
	public void sortCombine() {
		// Sorting puts the entries of one mnemonic next to each other. The merge below relies on
		// this because it compares only with the last kept entry.
		Collections.sort(getMnemonicLTList(), new Comparator<MnemonicLT>() {
			public int compare(MnemonicLT e1, MnemonicLT e2) {
				return e1.getMnemonic().compareTo(e2.getMnemonic());
			}
		});
		List<MnemonicLT> combined = new ArrayList<MnemonicLT>();
		MnemonicLT last = null;
		// Example: [a, a', b] gives [a holding the families of a and a', b].
		for (MnemonicLT m : mnemonicLTList) {
			if (last != null && last.getMnemonic().equals(m.getMnemonic())) {
				// Collections.sort is stable, so families keep their file order within one
				// mnemonic.
				last.getFamily().addAll(m.getFamily());
			} else {
				combined.add(m);
				last = m;
			}
		}
		mnemonicLTList = combined;
	}

	// Returns null for a mnemonic the list does not hold.
	public MnemonicLT findMnemonicObj(String mnemonic) {
		// Searches linearly. After sortCombine, the match holds every family of that mnemonic.
		for (MnemonicLT m : getMnemonicLTList()) {
			if (m.getMnemonic().equals(mnemonic)) {
				return m;
			}
		}
		return null;
	}
}
