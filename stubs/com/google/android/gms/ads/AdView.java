// Stand-in for the ads SDK's banner view: a plain placeholder that loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class AdView extends View {

	public AdView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * This does nothing, whereas the SDK's AdView loads and shows a banner.
	 */
	public void loadAd(final AdRequest adRequest) {}
}
