// Stand-in for the ads SDK's interstitial: loads nothing; show() only logs that the ad was shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {

	private String adUnitId;

	public InterstitialAd(final Context context) {}

	public void setAdUnitId(final String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(final AdRequest adRequest) {}

	public void show() {
		// This only logs, whereas the SDK's show() puts up a full-screen ad.
		Log.i("InterstitialAd", "interstitial shown: " + adUnitId);
	}
}
