/*
 * Clears DataManager's static uniqueInstance by reflection so that getInstance has to build a new
 * object from the setting.dat file. A user id saved with saveInstanceData must come back in that
 * new instance. A file of arbitrary bytes must still give an instance whose _FriendInfo field is
 * not null.
 */
package com.pelnonex.icarus.free.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DataManager.getInstance(context) restores the singleton that saveInstanceData wrote to setting.dat. */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * The field is static, so both the receiver and the new value are null.
	 */
	private static void forgetInstance() throws Exception {
		Field instance = DataManager.class.getDeclaredField("uniqueInstance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Test
	public void savedInstanceIsRestoredAndABadFileGivesAFreshOne() throws Exception {
		forgetInstance();
		DataManager saved = DataManager.getInstance(context);
		saved.set_UserID("player1");
		saved.saveInstanceData(context);
		// getFileStreamPath points at the app's files directory. A non-zero length shows the save
		// wrote the file.
		assertTrue(context.getFileStreamPath("setting.dat").length() > 0);

		forgetInstance();
		DataManager restored = DataManager.getInstance(context);
		// A different object with the same id proves the value came from the file and not from
		// memory.
		assertNotSame(saved, restored);
		assertEquals("player1", restored.get_UserID());
		Field friends = DataManager.class.getDeclaredField("_FriendInfo");
		friends.setAccessible(true);

		// MODE_PRIVATE replaces the saved file with bytes that are not a saved object.
		try (FileOutputStream out = context.openFileOutput("setting.dat", Context.MODE_PRIVATE)) {
			out.write("not a saved object".getBytes("UTF-8"));
		}
		forgetInstance();
		assertNotNull(friends.get(DataManager.getInstance(context)));
	}
}
