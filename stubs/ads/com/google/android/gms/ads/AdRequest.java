// Stand-in for Google's mobile ads library (not served by the registries here): no ads are served.
package com.google.android.gms.ads;

/** A request for an ad; it carries nothing. */
public final class AdRequest {
	private AdRequest() {}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
