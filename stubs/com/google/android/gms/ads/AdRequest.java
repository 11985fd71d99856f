/*
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here (see README): no network,
 * no real ads; just what ADSNetwork calls, so the app runs.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
