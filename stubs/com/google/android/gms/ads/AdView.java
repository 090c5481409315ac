/*
 * Stand-in for the ad service's banner view (play-services-ads is not served here, and an ad service
 * is not rebuilt): it takes the layout's place and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVisibility(GONE);
	}

	public void loadAd(AdRequest request) {
	}
}
