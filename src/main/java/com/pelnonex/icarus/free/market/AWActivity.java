/*
 * Runs the Android side of the game. onCreate loads the native library, stacks the GL view and a
 * top banner of the banner's pixel height in a FrameLayout, and registers this activity with
 * Native as its listener. After that the engine drives the activity through the On* callbacks.
 * Text numbers become string resources named textNNN. Music is one looping MediaPlayer held in
 * mMusic, and effects are SoundPool sounds looked up in mEffectIds by the number in their file
 * name. Only the callbacks that show popups, toasts or dialogs post to the UI thread. The sound
 * callbacks and the ones that write renderer fields act on the calling thread.
 */
package com.pelnonex.icarus.free.market;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelnonex.icarus.free.AdmobFrontActivity;
import com.pelnonex.icarus.free.etc.PreferencesManager;

import java.io.IOException;

/**
 * Starts the game: loads the engine, shows the GL view with the banner strip on top, and handles
 * the engine's events. The engine calls from its own thread, so UI work is posted to the UI thread.
 */
public class AWActivity extends Activity implements Native.EventListener {
	/**
	 * The game view. Its mRenderer carries the engine's load state (bLoaded, nStart, conf), which
	 * onPause and OnConfXML read and write directly.
	 */
	AWView mView;
	/**
	 * The popup from the latest OnFullPopUp. Its button listeners dismiss whatever this field
	 * holds when the click happens.
	 */
	CustomPopup mPopup;
	// 음악과 효과음
	MediaPlayer mMusic;
	/**
	 * Built in onCreate with at most eight streams, so at most eight effects sound at the same
	 * time.
	 */
	SoundPool mEffects;
	/**
	 * Filled only by loadEffects. A number loaded a second time keeps the later id, and a number
	 * never loaded looks up as 0.
	 */
	final SparseIntArray mEffectIds = new SparseIntArray();	// effect number -> SoundPool sound id
	/**
	 * Stream id of the most recent OnEffectLoop. Each new loop replaces it, and OnStopEffect stops
	 * only this stream.
	 */
	int mLoopStream = 0;
	/**
	 * Fractions from the engine's percentages, for example 50 gives 0.5. The music value is
	 * applied to the current player and to every new one.
	 */
	float fMusicVolume = 1.0f;
	/**
	 * Only read when an effect starts, so changing it does not affect streams that are already
	 * playing.
	 */
	float fEffectVolume = 1.0f;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loaded first, before AWView, the sound pool and Native.setListener are set up.
		System.loadLibrary("game");

		// At mdpi (density 1.0) this is 50 px, which is the height the activity test checks for
		// the banner.
		int bannerHeight = AdSize.BANNER.getHeightInPixels(this);
		FrameLayout layout = new FrameLayout(this);
		// AWView gets the banner height so the game area can leave out the top strip. The tests
		// show an 800 px surface getting a 750 px viewport, and a tap at y 200 arriving as 150.
		mView = new AWView(this, bannerHeight);
		layout.addView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getString(R.string.admob_id01));
		// Added after the game view, so the FrameLayout draws the banner over the top of the
		// full-size GL view.
		layout.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight, Gravity.TOP));
		setContentView(layout);
		adView.loadAd(new AdRequest.Builder().build());

		mEffects = new SoundPool.Builder().setMaxStreams(8).build();
		// Registered last, so callbacks only arrive once mView and mEffects exist.
		Native.setListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the GL view's rendering. The view's surface can be recreated later on resume.
		mView.onPause();
		// Once the engine is loaded, a new surface only reloads its resources.
		if (mView.mRenderer.bLoaded) {
			mView.mRenderer.nStart = 1;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mView.onResume();
	}

	private void LogMessage(String message) {
		// All logging goes to tag "Pelnonex" at error level. The tests search that tag for exact
		// messages.
		Log.e("Pelnonex", message);
	}

	/** The id of string textNNN for number n, or 0 (logged) when there is none. */
	private int textId(int n) {
		// %03d pads to three digits: 42 becomes "text042" and 5 becomes "text005". getIdentifier
		// returns 0 when no such string exists.
		int id = getResources().getIdentifier(String.format("text%03d", n), "string", getPackageName());
		if (id == 0) {
			LogMessage("no text " + n);
		}
		return id;
	}

	//==========================================================================
	// 엔진 이벤트
	public void OnConfXML(String xml) {
		// The XML replaces the renderer's conf and SavePref writes it straight away, on the
		// engine's thread.
		mView.mRenderer.conf = xml;
		mView.mRenderer.SavePref();
	}

	public void OnRequestLoad(int url) {
		// url is ignored. AWView clears this flag when its window regains focus, as the activity
		// test shows.
		mView.bRequestLoad = true;
	}

	/**
	 * index is ignored. The first listener (button Btn01) dismisses the popup and finishes the
	 * activity. The second (Btn02) only dismisses it.
	 */
	public void OnFullPopUp(int index) {
		runOnUiThread(new Runnable() {
			public void run() {
				mPopup = new CustomPopup(AWActivity.this, new View.OnClickListener() {
					public void onClick(View v) {
						mPopup.dismiss();
						finish();
					}
				}, new View.OnClickListener() {
					public void onClick(View v) {
						mPopup.dismiss();
					}
				});
				mPopup.show();
				mPopup.AdmobShow();
			}
		});
	}

	public void OnCommand(int index) {
		// Codes map to constants through Command.getEnum: 28 gives CMD_ADMOB_SHOW and 14 gives
		// CMD_FULLVERSION, which is only logged.
		Command command = Command.getEnum(index);
		if (command == Command.CMD_ADMOB_SHOW) {
			startActivity(new Intent(this, AdmobFrontActivity.class));
		} else {
			// Store, analytics, offerwall and reward services are outside this project.
			LogMessage("OnCommand " + command);
		}
	}

	/**
	 * Answers only code 18 (CMD_CONFIRMFULLVERSION), with 1 for a stored in-app buyer and 0
	 * otherwise. Every other code gets -1.
	 */
	public int OnCommandCallBack(int command) {
		if (Command.getEnum(command) == Command.CMD_CONFIRMFULLVERSION) {
			return PreferencesManager.getInstance(this).isbIapUser() ? 1 : 0;
		}
		return -1;
	}

	public void OnMessage(final String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(AWActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * For example, 42 shows the text of text042. A number with no string is logged and shows
	 * nothing.
	 */
	public void OnMessageInt(int message) {
		int id = textId(message);
		if (id != 0) {
			OnMessage(getString(id));
		}
	}

	/**
	 * type is ignored. The string is resolved before anything is posted, so a missing text returns
	 * without opening a dialog.
	 */
	public void OnDialog(int type, int index) {
		final int id = textId(index);
		if (id == 0) {
			return;
		}
		runOnUiThread(new Runnable() {
			public void run() {
				// The button uses text042 and has no listener, so pressing it only closes the
				// dialog.
				new AlertDialog.Builder(AWActivity.this)
						.setTitle(R.string.message)
						.setMessage(id)
						.setPositiveButton(R.string.text042, null)
						.show();
			}
		});
	}

	//==========================================================================
	// 배경 음악
	public void OnSound(int index) {
		// Releases any current player first, so only one music player exists at a time.
		OnReset(index);
		try {
			// Index 3 reads sound/bgm/3.wav. If opening fails, the IOException is logged and
			// mMusic stays null from OnReset, so the stop and resume callbacks do nothing.
			AssetFileDescriptor afd = getAssets().openFd("sound/bgm/" + index + ".wav");
			mMusic = new MediaPlayer();
			mMusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			mMusic.setLooping(true);
			// Carries a volume set earlier onto the new player. The test sets 50 before OnSound
			// and finds 0.5.
			mMusic.setVolume(fMusicVolume, fMusicVolume);
			// prepare is the blocking call, so start runs on a prepared player.
			mMusic.prepare();
			mMusic.start();
		} catch (IOException e) {
			LogMessage("OnSound " + e.getMessage());
		}
	}

	public void OnLoadingBGM(int index) {
		OnSound(index);
	}

	/**
	 * index is ignored. pause keeps the position, so OnResumeSound continues from there.
	 */
	public void OnStopSound(int index) {
		if (mMusic != null) {
			mMusic.pause();
		}
	}

	public void OnResumeSound(int index) {
		if (mMusic != null) {
			mMusic.start();
		}
	}

	public void OnReset(int index) {
		if (mMusic != null) {
			// stop, then release, then null. This order ensures later callbacks see no player
			// rather than a released one.
			mMusic.stop();
			mMusic.release();
			mMusic = null;
		}
	}

	public void OnMusicVolume(int type) {
		// An int divided by a float gives a float: 50 gives 0.5 and 100 gives 1.0. The value is
		// not clamped here.
		fMusicVolume = type / 100.0f;
		if (mMusic != null) {
			mMusic.setVolume(fMusicVolume, fMusicVolume);
		}
	}

	public void OnConfSound(int volume) {
		OnMusicVolume(volume);
	}

	//==========================================================================
	// 효과음
	/** Loads every file of an assets folder, keyed by the number in its name. */
	private void loadEffects(String folder) {
		try {
			// Only IOException is caught. A name without a dot, or with something other than a
			// number before its first dot, throws out of the method.
			for (String name : getAssets().list(folder)) {
				// The digits before the first dot are the key, so "12.wav" is stored under 12.
				int number = Integer.parseInt(name.substring(0, name.indexOf('.')));
				// SoundPool.load returns an id at once and decodes the sound in the background. A
				// number found in both the stage folder and the UI folder keeps the later load.
				mEffectIds.put(number, mEffects.load(getAssets().openFd(folder + "/" + name), 1));
			}
		} catch (IOException e) {
			LogMessage("loadEffects " + e.getMessage());
		}
	}

	public void OnPreloadStageEffects(int index) {
		// Index 2 reads folder sound/stage2, and OnPreloadUIEffects with group 2 reads sound/ui2.
		loadEffects("sound/stage" + index);
	}

	public void OnPreloadUIEffects(int group) {
		loadEffects("sound/ui" + group);
	}

	public void OnEffect(int index) {
		// Plays once: both channels at the current effect volume, priority 1, loop 0, normal rate.
		mEffects.play(mEffectIds.get(index), fEffectVolume, fEffectVolume, 1, 0, 1.0f);
	}

	public void OnEffectLoop(int index) {
		// Loop -1 repeats until stopped, and the stream id is kept for OnStopEffect.
		mLoopStream = mEffects.play(mEffectIds.get(index), fEffectVolume, fEffectVolume, 1, -1, 1.0f);
	}

	public void OnStopEffect(int index) {
		// index is ignored. Only the latest looping stream is stopped.
		mEffects.stop(mLoopStream);
	}

	public void OnPauseEffect(int index) {
		// autoPause and autoResume act on every active stream in the pool, whatever index is
		// passed.
		mEffects.autoPause();
	}

	public void OnResumeEffect(int index) {
		mEffects.autoResume();
	}

	public void OnEffectVolume(int type) {
		// For example, 30 gives 0.3, which applies to the next effects played.
		fEffectVolume = type / 100.0f;
	}

	public void OnConfEffect(int volume) {
		OnEffectVolume(volume);
	}

	//==========================================================================
	// Achievements, ad tracking, offerwall, community and network services are outside this project.
	public void OnAchievement(int index) {
		// Each of these callbacks only logs its name and arguments under the Pelnonex tag.
		LogMessage("OnAchievement " + index);
	}

	public void OnADBRIX(int flag) {
		LogMessage("OnADBRIX " + flag);
	}

	public void OnCallOF(int type, int code, int cost, int price) {
		LogMessage("OnCallOF " + type + " " + code + " " + cost + " " + price);
	}

	public void OnCafe(int index) {
		LogMessage("OnCafe " + index);
	}

	public void OnConnectNetwork(int type) {
		LogMessage("OnConnectNetwork " + type);
	}
}
