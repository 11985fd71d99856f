/*
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here (see README): no network,
 * no real ads; just what ADSNetwork calls, so the app runs.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

/**
 * loadAd makes an ad ready on the main looper's next turn; show() logs the ad unit id under the
 * tag "Ads", uses the ad up and tells the listener onAdClosed().
 */
public class InterstitialAd {

	private final Handler handler;
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Marks the ad ready but never calls the listener, unlike the real ad, which
				// reports onAdLoaded or onAdFailedToLoad.
				loaded = true;
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		Log.i("Ads", "interstitial shown: " + adUnitId);
		if (listener != null) {
			listener.onAdClosed();
		}
	}
}
