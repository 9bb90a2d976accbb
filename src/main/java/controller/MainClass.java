/*
 * Starts the desktop viewer: it may show a splash dialog, reads a resource listing XML document
 * names, unmarshals each document into Intrinsic objects with one JAXB context for package
 * "model", and loads a latency/throughput list that is sorted and combined. Intrinsics are then
 * sorted by base, wrapped with a color picked by the position of their tech in a fixed list, and
 * passed with the tech and category lists to the main view, after which the splash is hidden. Any
 * exception during startup is printed and main returns.
 */
package controller;

import data.ResourceStub;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.WindowConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;

import model.IGGlobal;
import model.Intrinsic;
import model.IntrinsicList;
import model.IntrinsicWrapper;
import model.MnemonicLT;
import model.MnemonicLTList;

import view.MainView;
import view.SplashJDialog;

public class MainClass
{
	/**
	 * Colors pair with techSet by position, so the 14 colors here must stay aligned with the 14
	 * tech names added below.
	 */
	private static final String[] colorList = IGGlobal.getMainColor();
	private static final String LatencyThroughputXML_LOCATION = IGGlobal.LatencyThroughputXML_LOCATION;
	private static final boolean showMnemonicLTInfo = IGGlobal.SHOW_MNEMONICLTINFO;
	private static final boolean showSplashWindow = IGGlobal.SHOW_SPLASH;
	
	public static void main(String[] args)
	{
		IGGlobal.showTime("Begin");
		// Set before any Swing component is created so that it applies to all text rendering.
		System.setProperty("swing.aatext", "true");
		try
		{
			// Splash JDialog
			SplashJDialog splashJDialog = null;
			if (showSplashWindow)
				splashJDialog = new SplashJDialog();
			if(splashJDialog != null){
				splashJDialog.setVisible(true);
			}
			
			// Comparator always returns 1, so the TreeSet keeps insertion order
        	Comparator<String> insertionOrderComparator = new Comparator<String>() {
				@Override
				public int compare(String arg0, String arg1)
				{
					// Because 0 is never returned, the set cannot detect duplicates, so each name
					// must be added only once.
					return 1;
				}
        	};
        	Set<String> techSet = new TreeSet<String>(insertionOrderComparator);
			techSet.add("MMX");
			techSet.add("SSE");
			techSet.add("SSE2");
			techSet.add("SSE3");
			techSet.add("SSSE3");
			techSet.add("SSE4.1");
			techSet.add("SSE4.2");
			techSet.add("AES");
			techSet.add("AVX");
			techSet.add("FP16C");
			techSet.add("FSGSBASE");
			techSet.add("RDRAND");
			techSet.add("AVX2");
			techSet.add("FMA");
        	
			// Get Doc list
			URL docList = ResourceStub.class.getResource("/data/doclist");
			// getResource returns null for a missing resource, and throwing here sends control
			// straight to the catch block below.
			if(docList == null) throw new IOException("Issue finding doc list");
			IGGlobal.showTime("\tA");
			BufferedReader br = new BufferedReader(new InputStreamReader(docList.openStream()));
			List<Intrinsic> intrinList = new ArrayList<Intrinsic>();
			String docName;
			JAXBContext jaxbContext = JAXBContext.newInstance("model");
    		Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
			// Each line names a file under /data/ whose root must unmarshal to IntrinsicList; any
			// other root type throws ClassCastException and aborts startup.
			for(docName=br.readLine(); docName!=null; docName=br.readLine())
			{
				IntrinsicList loadedIntrinList = (IntrinsicList) unmarshaller.unmarshal(ResourceStub.class.getResource("/data/" + docName).openStream());
				intrinList.addAll(loadedIntrinList.getIntrinsic());
			}
			br.close();
			IGGlobal.showTime("\tB");

			// Get MnemonicLT xml files
			List<MnemonicLT> tmpMnemonicLTList = new ArrayList<MnemonicLT>();
			MnemonicLTList mnemonicLTList = new MnemonicLTList();
			Unmarshaller mnemonic_lt_unmarshaller = jaxbContext.createUnmarshaller();
			MnemonicLTList loadedLTList = (MnemonicLTList)mnemonic_lt_unmarshaller.unmarshal(ResourceStub.class.getResource(LatencyThroughputXML_LOCATION).openStream());
			tmpMnemonicLTList.addAll(loadedLTList.getMnemonicLTList());			
			IGGlobal.showTime("\tC");

			mnemonicLTList.setMnemonicLTList(tmpMnemonicLTList);
			// The list must be filled before sortCombine runs, and both steps must finish before
			// any IntrinsicWrapper receives mnemonicLTList.
			mnemonicLTList.sortCombine();
        	
			// Category set, kept in insertion order
        	// Like techSet, this keeps insertion order, which is the order the category names
        	// below are shown in.
        	Set<String> categorySet = new TreeSet<String>(insertionOrderComparator);
        	IGGlobal.showTime("\tD");
        	for(Intrinsic i : intrinList)
        	{
        		// Need to verify if adding is faster than contains and add
        	}
			categorySet.add("Application-Targeted");
			categorySet.add("Cacheability");
			categorySet.add("FP Arithmetic");
			categorySet.add("FP Compare");
			categorySet.add("FP Conversion");
			categorySet.add("FP Load");
			categorySet.add("FP Logical");
			categorySet.add("FP Miscellaneous");
			categorySet.add("FP Set");
			categorySet.add("FP Store");
			categorySet.add("General Support");
			categorySet.add("Integer Arithmetic");
			categorySet.add("Integer Compare");
			categorySet.add("Integer Conversion");
			categorySet.add("Integer Load");
			categorySet.add("Integer Logical");
			categorySet.add("Integer Miscellaneous");
			categorySet.add("Integer Set");
			categorySet.add("Integer Shift");
			categorySet.add("Integer Store");
			categorySet.add("String Compare");

			// Sort intrinList by "base" attribute (alphabetical)

			Collections.sort(intrinList, new Comparator<Intrinsic>() {
		            @Override
		            public int compare(Intrinsic intrinsic_1, Intrinsic intrinsic_2) {
		                // Every intrinsic needs a base attribute; a null base makes compareTo
		                // throw NullPointerException, which ends up in the catch block.
		                return intrinsic_1.getBase().compareTo(intrinsic_2.getBase());
		            }
		    });

			IGGlobal.showTime("\tE");
			
			// Copying into a list keeps the insertion order, so indexOf returns each tech's
			// position, which is also its color index.
			List<String> techList = new ArrayList<String>(techSet);
			List<Color> colors = new ArrayList<Color>();
			for(String colorHex : colorList)
			{
				colors.add(Color.decode(colorHex));
			}
			
			List<IntrinsicWrapper> wrapperList = new ArrayList<IntrinsicWrapper>(intrinList.size());
			for(Intrinsic i : intrinList)
			{
				// Example: tech "SSE2" has index 2, so it gets the color decoded from "0x62e800";
				// a tech missing from the list gives index -1 and get throws.
				wrapperList.add(new IntrinsicWrapper(i, colors.get(techList.indexOf(i.getTech())), mnemonicLTList));
			}
			IGGlobal.showTime("\tF");
			
			//Main View Entry Point
			MainView mainView = new MainView(wrapperList, colors, techList, new ArrayList<String>(categorySet), mnemonicLTList, splashJDialog);
			IGGlobal.showTime("\t\tF1"); 
			// Closing the main window ends the whole JVM.
			mainView.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
			IGGlobal.showTime("\t\tF2");
			mainView.setVisible(true);
			IGGlobal.showTime("\t\tF3");
			mainView.validate();
			IGGlobal.showTime("\tG");
			// The splash stays up until the main view is visible and validated.
			if(splashJDialog != null)
			{
				splashJDialog.setVisible(false);
			}			
		}
		catch(Exception e)
		{
			// A failure before setVisible(true) leaves no main window, so the splash may remain
			// open.
			e.printStackTrace();
		}
		IGGlobal.showTime("end");
	}
}
