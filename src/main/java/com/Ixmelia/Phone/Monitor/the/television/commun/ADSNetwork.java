/*
 * Wraps Google Mobile Ads: one interstitial is created when the object is built and kept loaded,
 * and banner views are built on demand. The constructor calls findAd, which creates the
 * interstitial, requests its first ad and installs a listener that requests another whenever one
 * is closed or fails to load, so showFullInterstitial usually finds an ad ready. banner and
 * smartBanner each build a new AdView inside a new LinearLayout and start its load, and the caller
 * attaches the returned layout to its own views.
 */
package com.Ixmelia.Phone.Monitor.the.television.commun;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.Ixmelia.Phone.Monitor.the.television.activities.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ADSNetwork {

	private Context context;

	private InterstitialAd interstitialAd;

	public ADSNetwork(Context ctx) {
		this.context = ctx;
		try {
			findAd();
		} catch (Exception e) {

		}
	}

	private void findAd() {
		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(MainActivity.ADMOB_INTERSTITIAL);
		interstitialAd.loadAd(new AdRequest.Builder().build());
		// Reloading on close readies the next ad for a later call, and reloading on failure
		// retries at once.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});
	}

	public void showFullInterstitial() {

		// If no ad has finished loading, the call does nothing and shows nothing.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}
	
	@SuppressLint("NewApi")
	public LinearLayout banner() {

		LinearLayout ll = new LinearLayout(context);
		AdView adView = new AdView(context);

		AdRequest adRequest = new AdRequest.Builder().build();
 
		  ActionBar.LayoutParams lParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
		          ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
 		 
		  adView.setLayoutParams(lParams);
		  /**
		   * ID Banner
		   */
		  adView.setAdUnitId(MainActivity.ADMOB_BANNER);
		  // This is a fixed banner size; smartBanner uses the same unit ID with SMART_BANNER and
		  // sets no layout params.
		  adView.setAdSize(AdSize.BANNER);
		  adView.loadAd(adRequest);
		  
		  ll.addView(adView);
		  
		  return ll;
	}
	
	
	public LinearLayout smartBanner(){
		
		
		LinearLayout ll = new LinearLayout(context);
		AdView adView = new AdView(context);
		
		
		
		AdRequest adRequest = new AdRequest.Builder().build();
 		  /**
		   * Smart Banner
		   */
		  adView.setAdUnitId(MainActivity.ADMOB_BANNER);
		  adView.setAdSize(AdSize.SMART_BANNER);
		  adView.loadAd(adRequest);
		  
		  ll.addView(adView);
		  
		  
		return ll;
		  
		
	
	}

}
