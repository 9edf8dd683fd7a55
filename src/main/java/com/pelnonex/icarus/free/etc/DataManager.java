/*
 * Keeps app-wide settings (a friend list, four device floats, a user id and an exit flag) in one
 * shared object that survives restarts through Java serialization to the private file setting.dat.
 * getInstance(Context) must run first: it reads the saved object or falls back to a new empty one,
 * and the no-argument getInstance then returns that same object. Setter changes stay in memory
 * until saveInstanceData writes the whole object back.
 */
package com.pelnonex.icarus.free.etc;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class DataManager implements DataManagerStructure, Serializable{

	/**
	 * Must stay unchanged for an earlier setting.dat to load; otherwise readObject throws, the
	 * error is logged and a fresh empty instance is used.
	 */
	private static final long serialVersionUID = 7374305528479163155L;
	private static final String INSTANCE_SAVE_DATA_FILENAME = "setting.dat";
	private static final String CLASS_NAME = "DataManager.class";
	
	// Singleton
	private static volatile DataManager uniqueInstance = null;

	// Instance Field
	private ArrayList<FriendInfo> _FriendInfo;
	private float _DevWidth;
	private float _DevHeight;
	private float _Dev_XX;
	private float _Dev_YY;
	private String _UserID;
	private boolean _IsExit;
	
	/**
	 * Double-checked locking: the outer check skips the lock once the instance exists, and the
	 * inner checks stop two threads from both loading the file.
	 */
	public static DataManager getInstance(Context context) {
		if (uniqueInstance == null) {
			synchronized (DataManager.class) {
				if (uniqueInstance == null) {
					uniqueInstance = loadInstanceData(context);
				} 
				// Reached when the file is missing, empty or unreadable, since loadInstanceData
				// then returns null.
				if (uniqueInstance == null) {
					uniqueInstance = new DataManager();
				}
			}
		}
		return uniqueInstance;
	}
	/**
	 * Returns null until getInstance(Context) has run once.
	 */
	public static DataManager getInstance() {
		return uniqueInstance;
	}
	
	public void saveInstanceData(Context context) {
        try (FileOutputStream fos = context.openFileOutput(INSTANCE_SAVE_DATA_FILENAME, context.MODE_PRIVATE)) {
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            ObjectOutputStream out = new ObjectOutputStream(bos);
            // Writes the whole object graph, so each FriendInfo in the list must also be
            // Serializable or the write fails and is only logged.
            out.writeObject(this);
            // Closing the object stream flushes the buffered bytes down to fos.
            out.close();
            fos.close();
        } catch (Exception e) {
            if(e != null) {
            	if(e.getMessage() != null) {
            		Log.e(CLASS_NAME, e.getMessage());
            	}
            }
        }
    }
	
	private static DataManager loadInstanceData(Context context) {
		DataManager returnData = null;
        try (FileInputStream fis = context.openFileInput(INSTANCE_SAVE_DATA_FILENAME)) {
            BufferedInputStream bis = new BufferedInputStream(fis);
            // An empty file gives null here instead of an exception from reading the object stream
            // header.
            if(bis.available() > 0 ) {
            	ObjectInputStream ois = new ObjectInputStream(bis);
                returnData = (DataManager) ois.readObject();
                ois.close();
                fis.close();
            } else {
            	fis.close();
            }
        } catch(Exception e) {
            if(e != null) {
            	if(e.getMessage() != null) {
            		Log.e(CLASS_NAME, e.getMessage());
            	}
            }
        }
        return returnData;
    }
	
	private DataManager() {
		if (_FriendInfo == null) {
			_FriendInfo = new ArrayList<FriendInfo>();
		}
	}
	public ArrayList<FriendInfo> get_FriendInfo() {
		// set_FriendInfo accepts null, and a null list can be saved and restored, so the list is
		// recreated empty here.
		if (_FriendInfo == null) {
			_FriendInfo = new ArrayList<FriendInfo>();
		}
		return _FriendInfo;
	}
	public void set_FriendInfo(ArrayList<FriendInfo> _FriendInfo) {
		this._FriendInfo = _FriendInfo;
	}
	
	public float get_DevWidth() {
		return _DevWidth;
	}
	public void set_DevWidth(float _DevWidth) {
		this._DevWidth = _DevWidth;
	}
	public float get_DevHeight() {
		return _DevHeight;
	}
	public void set_DevHeight(float _DevHeight) {
		this._DevHeight = _DevHeight;
	}
	public float get_Dev_XX() {
		return _Dev_XX;
	}
	public void set_Dev_XX(float _Dev_XX) {
		this._Dev_XX = _Dev_XX;
	}
	public float get_Dev_YY() {
		return _Dev_YY;
	}
	public void set_Dev_YY(float _Dev_YY) {
		this._Dev_YY = _Dev_YY;
	}
	public String get_UserID() {
		return _UserID;
	}
	public void set_UserID(String _UserID) {
		this._UserID = _UserID;
	}
	public boolean is_IsExit() {
		return _IsExit;
	}
	public void set_IsExit(boolean _IsExit) {
		this._IsExit = _IsExit;
	}
	
}
