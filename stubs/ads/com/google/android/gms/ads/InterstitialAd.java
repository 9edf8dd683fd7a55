// Stand-in for Google's mobile ads library (not served by the registries here): no ads are served.
package com.google.android.gms.ads;

import android.content.Context;

/** Full-screen ad: a load is reported as loaded at once, and show reports it opened. */
public class InterstitialAd {
	private AdListener listener = new AdListener();
	private boolean loaded = false;

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String adUnitId) {}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		listener.onAdOpened();
	}
}
