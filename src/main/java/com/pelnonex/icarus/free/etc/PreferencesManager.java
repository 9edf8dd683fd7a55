/*
 * Wraps the app's private preferences file named Icarus with typed accessors for a first-run flag,
 * an in-app-purchase flag, a day count and a day string. Reads go straight to SharedPreferences,
 * and each setter writes through one shared Editor and commits at once.
 */
package com.pelnonex.icarus.free.etc;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesManager {
	// Singleton
	private static volatile PreferencesManager uniqueInstance = null;

	private SharedPreferences _SharedPreferences;
	private SharedPreferences.Editor _Editor;
	private int Score;
	private boolean encryption;
	
	public static PreferencesManager getInstance(Context context) {
		if (uniqueInstance == null) {
			synchronized (PreferencesManager.class) {
				if (uniqueInstance == null) {
					uniqueInstance = new PreferencesManager(context);
				} 
			}
		}
		return uniqueInstance;
	}
	public static PreferencesManager getInstance() {
		return uniqueInstance;
	}
	
	
	/**
	 * Being public, this can build instances besides the one getInstance keeps; the editor is made
	 * once and reused by every setter.
	 */
	public PreferencesManager (Context context) {
		_SharedPreferences = context.getSharedPreferences("Icarus", context.MODE_PRIVATE);
		_Editor = _SharedPreferences.edit();
	}
	public boolean isbFirstCheck() {
		// Defaults to true while the key has never been written.
		return _SharedPreferences.getBoolean("bFirstCheck", true);
	}
	public void setbFirstCheck(boolean bFirstCheck) {
		_Editor.putBoolean("bFirstCheck", bFirstCheck);
		// commit writes synchronously, and its success result is ignored.
		_Editor.commit();
	}
	
	public boolean isbIapUser() {
		return _SharedPreferences.getBoolean("bIapUser", false);
	}

	public void setbIapUser(boolean bIapUser) {
		_Editor.putBoolean("bIapUser", bIapUser);
		_Editor.commit();
	}

	public int getNattendanceDays() {
		return _SharedPreferences.getInt("nattendanceDays", 0);
	}

	public void setNattendanceDays(int nattendanceDays) {
		_Editor.putInt("nattendanceDays", nattendanceDays);
		_Editor.commit();
	}
	
	public String getAttendanceDays() {
		return _SharedPreferences.getString("attendanceDays", null);
	}

	public void setAttendanceDays(String attendanceDays) {
		_Editor.putString("attendanceDays", attendanceDays);
		_Editor.commit();
	}

}
