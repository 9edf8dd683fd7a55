/*
 * Runs SqliteManager against Robolectric's SQLite. It inserts two attendance rows, reads them by
 * id and all together, updates one, deletes it twice and empties the table.
 */
package com.pelnonex.icarus.free.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Attendance records in table AttendanceInfo. */
@RunWith(RobolectricTestRunner.class)
public class SqliteManagerTest {
	@Test
	public void recordsAreInsertedFetchedUpdatedAndDeleted() {
		SqliteManager db = new SqliteManager(RuntimeEnvironment.getApplication()).open();
		long first = db.insertRow("2026-12-01");
		long second = db.insertRow("2026-12-02");

		// Column 0 is the row id returned by insertRow, and column 1 holds the stored text.
		assertEquals("2026-12-02", db.fetchRow(second).getString(1));
		Cursor all = db.fetchAllRow();
		assertEquals(2, all.getCount());
		all.moveToFirst();
		// The first row of fetchAllRow is the later insert, so it lists the newest id first.
		assertEquals(second, all.getLong(0));
		// The no-argument fetchRow also returns every row.
		assertEquals(2, db.fetchRow().getCount());

		assertTrue(db.updateRow(first, "2026-12-03"));
		assertEquals("2026-12-03", db.fetchRow(first).getString(1));
		assertTrue(db.deleteRow(first));
		// A delete reports whether a row matched, so deleting the same id again gives false.
		assertFalse(db.deleteRow(first));
		assertEquals(1, db.fetchRow().getCount());

		db.deleteTable();
		assertEquals(0, db.fetchAllRow().getCount());
		db.close();
	}
}
