/*
 * Checks ADSNetwork under Robolectric. banner() and smartBanner() each wrap one AdView with the
 * shared banner unit and their own size. showFullInterstitial shows an ad only after a load has
 * completed on the main looper, and logs each show under the Ads tag.
 */
package com.Ixmelia.Phone.Monitor.the.television.commun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.LinearLayout;

import com.Ixmelia.Phone.Monitor.the.television.activities.MainActivity;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ADSNetworkTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void bannersHoldOneAdViewWithTheBannerUnitAndTheirSize() {
		LinearLayout banner = new ADSNetwork(context).banner();
		assertEquals(1, banner.getChildCount());
		AdView adView = (AdView) banner.getChildAt(0);
		assertEquals(MainActivity.ADMOB_BANNER, adView.getAdUnitId());
		assertSame(AdSize.BANNER, adView.getAdSize());

		LinearLayout smartBanner = new ADSNetwork(context).smartBanner();
		assertEquals(1, smartBanner.getChildCount());
		adView = (AdView) smartBanner.getChildAt(0);
		assertEquals(MainActivity.ADMOB_BANNER, adView.getAdUnitId());
		assertSame(AdSize.SMART_BANNER, adView.getAdSize());
	}

	@Test
	public void interstitialShowsOnlyWhenAnAdIsReadyAndLoadsTheNext() {
		ADSNetwork adsNetwork = new ADSNetwork(context);
		// The first load has not completed before the looper runs, so nothing is shown or logged.
		adsNetwork.showFullInterstitial();
		assertEquals(0, ShadowLog.getLogsForTag("Ads").size());

		shadowOf(Looper.getMainLooper()).idle();
		// Two calls after one idle give a single show: showing uses up the loaded ad, and the next
		// load needs the looper again.
		adsNetwork.showFullInterstitial();
		adsNetwork.showFullInterstitial();
		assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
		assertEquals("interstitial shown: " + MainActivity.ADMOB_INTERSTITIAL, ShadowLog.getLogsForTag("Ads").get(0).msg);

		// This idle completes the load started after the first show, so the next call shows again.
		shadowOf(Looper.getMainLooper()).idle();
		adsNetwork.showFullInterstitial();
		assertEquals(2, ShadowLog.getLogsForTag("Ads").size());
	}
}
