// Stand-in for Google's mobile ads library (not served by the registries here): no ads are served.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** Banner view: shows a plain grey strip, and a load is reported as loaded at once. */
public class AdView extends View {
	private AdListener listener;

	public AdView(Context context) {
		this(context, null);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.DKGRAY);
	}

	public void setAdSize(AdSize adSize) {}

	public void setAdUnitId(String adUnitId) {}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.onAdLoaded();
		}
	}

	public void resume() {}

	public void destroy() {}
}
