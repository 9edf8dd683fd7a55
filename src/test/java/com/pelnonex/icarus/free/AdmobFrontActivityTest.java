/*
 * Builds AdmobFrontActivity through Robolectric's full setup and reads its log lines to see that
 * the interstitial was loaded and opened. It then advances the main looper's clock to check that
 * back is ignored at 4.9 s and finishes the activity at 5.0 s.
 */
package com.pelnonex.icarus.free;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The interstitial is shown once loaded; back is ignored for the first 5 s. */
@RunWith(RobolectricTestRunner.class)
public class AdmobFrontActivityTest {
	/**
	 * The whole message must match exactly, not just a prefix.
	 */
	private boolean logged(String message) {
		return ShadowLog.getLogsForTag("Pelnonex").stream().anyMatch(item -> item.msg.equals(message));
	}

	@Test
	public void showsTheLoadedAdAndTakesBackOnlyAfterFiveSeconds() {
		AdmobFrontActivity activity = Robolectric.buildActivity(AdmobFrontActivity.class).setup().get();
		assertTrue(logged("onAdLoaded"));
		assertTrue(logged("onAdOpened"));

		// idleFor advances the looper's clock and runs the tasks that become due. 4900 ms is just
		// short of the five-second gate.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		activity.onBackPressed();
		assertFalse(activity.isFinishing());

		// The clock now reaches 5000 ms, so exactly five seconds already counts as passed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
