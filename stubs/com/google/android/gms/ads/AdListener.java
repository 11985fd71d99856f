/*
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here (see README): no network,
 * no real ads; just what ADSNetwork calls, so the app runs.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
