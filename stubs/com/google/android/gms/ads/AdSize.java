/*
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here (see README): no network,
 * no real ads; just what ADSNetwork calls, so the app runs.
 */
package com.google.android.gms.ads;

/**
 * Width and height in dp; a width of -1 takes the whole width given.
 */
public final class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	/**
	 * The height is fixed at 50 dp here; the library's smart banner sizes its height
	 * automatically.
	 */
	public static final AdSize SMART_BANNER = new AdSize(-1, 50);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
