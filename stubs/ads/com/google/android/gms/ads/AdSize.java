// Stand-in for Google's mobile ads library (not served by the registries here): no ads are served.
package com.google.android.gms.ads;

import android.content.Context;

/** A banner size. */
public final class AdSize {
	public static final AdSize BANNER = new AdSize(50);

	private final int heightDp;

	private AdSize(int heightDp) {
		this.heightDp = heightDp;
	}

	public int getHeightInPixels(Context context) {
		return (int) (heightDp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
