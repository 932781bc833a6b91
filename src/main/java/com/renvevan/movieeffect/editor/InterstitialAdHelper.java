/*
 * Loads an interstitial ad as soon as it is created, and shows it on request.
 */
package com.renvevan.movieeffect.editor;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialAdHelper {

	private InterstitialAd interstitialAd;
	AdRequest adRequest;

	public InterstitialAdHelper(final Context context) {
		interstitialAd = new InterstitialAd(context);
		adRequest = new AdRequest.Builder().build();
		interstitialAd.setAdUnitId(context.getString(R.string.ad_unit_id));
		interstitialAd.loadAd(adRequest);
	}

	public final void showAd() {
		interstitialAd.show();
		// A new ad is requested right after showing, so a later showAd call has a fresh one to
		// display.
		interstitialAd.loadAd(adRequest);
	}
}
