package com.Ixmelia.Phone.Monitor.the.television.commun;

/**
 * These are compile-time constants, so changing one means recompiling every class that reads it.
 */
public class AppConstantes {
	
	/**
	 * The duration of the splash activity
	 */
	public static final int SPLASH_WAIT_TIME = 3000;
	
	
	/**
	 * The number of times before showing the 
	 * whole screen
	 */
	public static final int numberOfTimeToShowAds = 10;
	
	
	/**
	 * The time to show whole screen
	 */
	public static final int timeToShowAds=40000;

}
