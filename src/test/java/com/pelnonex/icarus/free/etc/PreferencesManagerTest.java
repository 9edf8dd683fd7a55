/*
 * Checks the defaults of a fresh PreferencesManager: first check true, not a buyer, 0 attendance
 * days and no day list. It then writes each value and reads them back through a second
 * PreferencesManager on the same context, so the values must come from storage and not from the
 * first object. The preferences file is "Icarus". Names are case-sensitive, so this is a different
 * file from the renderer's "ICarus".
 */
package com.pelnonex.icarus.free.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** First-check, IAP user and attendance values are kept in prefs "Icarus". */
@RunWith(RobolectricTestRunner.class)
public class PreferencesManagerTest {
	@Test
	public void valuesHaveDefaultsAndAreKept() {
		Context context = RuntimeEnvironment.getApplication();
		PreferencesManager prefs = new PreferencesManager(context);
		assertTrue(prefs.isbFirstCheck());
		assertFalse(prefs.isbIapUser());
		assertEquals(0, prefs.getNattendanceDays());
		assertNull(prefs.getAttendanceDays());

		prefs.setbFirstCheck(false);
		prefs.setbIapUser(true);
		prefs.setNattendanceDays(4);
		prefs.setAttendanceDays("2026-12-01,2026-12-02");

		// A second object on the same context can only see the first object's writes through the
		// stored preferences.
		PreferencesManager reread = new PreferencesManager(context);
		assertFalse(reread.isbFirstCheck());
		assertTrue(reread.isbIapUser());
		assertEquals(4, reread.getNattendanceDays());
		assertEquals("2026-12-01,2026-12-02", reread.getAttendanceDays());
		// Reads the raw key to pin where and under what name the buyer flag is stored.
		assertTrue(context.getSharedPreferences("Icarus", 0).getBoolean("bIapUser", false));
	}
}
