// Stand-in for Google's mobile ads library (not served by the registries here): no ads are served.
package com.google.android.gms.ads;

/** Ad events; each callback does nothing until overridden. */
public class AdListener {
	public void onAdClosed() {}
	public void onAdFailedToLoad(int errorCode) {}
	public void onAdLeftApplication() {}
	public void onAdLoaded() {}
	public void onAdOpened() {}
}
