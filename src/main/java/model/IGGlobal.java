package model;

public class IGGlobal
{
	//Intrinsic Guide Version Information
	public static final String IG_TITLE_FULL = "Intrinsics Guide for Intel\u00AE Advanced Vector Extensions 2";
	/**
	 * Returned by getVersion.
	 */
	public static final String IG_VERSION = "v2.6.4";
	
        //Main Window Data
        public static final int MAIN_WINDOW_WIDTH = 920;
        public static final int MAIN_WINDOW_HEIGHT = 720;

	//MNEMONICLT Data Option
	public static final boolean SHOW_MNEMONICLTINFO = true;

	
	//Set to true to print timing information
	public static final boolean DO_PFM_TIME = false;
	
	//Color List for Side Details
	public static final String[] IG_MAIN_COLORLIST = {"0xffff00", "0xb3f500", "0x62e800", "0x00b730", "0x00a0a0", "0x006fbb", "0x0039eb", "0x7d00d3", "0xbf00bf", "0xde007d", "0xff0000", "0xff8e00", "0xffb700", "0xffdb00"};
	
	//Splash Window Change
	public static final boolean SHOW_SPLASH = true;
	//Splash Window Dimensions
	public static final int SPLASH_WINDOW_WIDTH = 600;
	public static final int SPLASH_WINDOW_HEIGHT = 200;
	public static final int SPLASH_RIGHTPANELSPACING_HEIGHT = 5;
	public static final int SPLASH_LEFTPANELSPACING_WIDTH = 30;
	//Progress Status Line Size
	public static final int SPLASH_STATUSBAR_WIDTH = 350;
	public static final int SPLASH_STATUSBAR_HEIGHT = 5;
    //Splash Messages
	public static final String SPLASH_DEFAULT_MESSAGE = "Please wait...";
	//Splash pic label
	public static final String IG_SPLASH_PICLABEL_LOCATION = "/data/avx2.png";
	
    //Latency Throughput XML Location
	public static final String LatencyThroughputXML_LOCATION = "/data/LatencyThroughput.xml";
	
	
	//Timing analysis
	public static long PFM_TIME = 0l;
	public static void showTime(String str)
	{
		// With DO_PFM_TIME false the method returns immediately, so the timing calls in main cost
		// nothing.
		if(!DO_PFM_TIME) return;
		long tmpTime = System.currentTimeMillis();
		// Prints the milliseconds since the previous call. On the first call PFM_TIME is still 0,
		// so the printed value is the whole epoch time.
		System.out.println(str + "Time: " + (tmpTime - PFM_TIME));
		// Stored so the next call measures only the step since this one.
		PFM_TIME = tmpTime;
	}
	
	public static String getTitleFull() {
		return IG_TITLE_FULL;
	}
	
	public static String getVersion() {
		return IG_VERSION;
	}	
	public static String getPicLabel() {
		return IG_SPLASH_PICLABEL_LOCATION;
	}
	public static String[] getMainColor() {
			// Returns the shared array itself, so a caller writing into it changes the colours for
			// everyone.
			return IG_MAIN_COLORLIST;		
	}
}
