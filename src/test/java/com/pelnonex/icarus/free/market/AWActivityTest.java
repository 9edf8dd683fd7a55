/*
 * Starts AWActivity under Robolectric on a 480x800 mdpi portrait screen. It plays the engine's
 * part by calling Native's private static callbacks reflectively and then idling the main looper.
 * launch stores the saved game in prefs "ICarus" before setup, because the renderer reads it when
 * it is constructed. Renderer calls go to a proxy GL10 that records each method name with its
 * arguments, so the tests can look for the projection and viewport calls.
 */
package com.pelnonex.icarus.free.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.pelnonex.icarus.free.AdmobFrontActivity;
import com.pelnonex.icarus.free.etc.PreferencesManager;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The game as AWActivity starts it, with the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class AWActivityTest {
	/**
	 * Plain, unencrypted XML. The renderer keeps such data as it is, as SavedGameLoadTest shows.
	 */
	private static final String SAVED = "<?xml version=\"1.0\"?><game stage=\"7\"/>";
	/**
	 * get() before setup gives an activity instance that can be used as a context for seeding
	 * preferences.
	 */
	private ActivityController<AWActivity> controller = Robolectric.buildActivity(AWActivity.class);
	private AWActivity activity;
	private final List<String> gl = new ArrayList<>();
	/**
	 * The handler returns null for every call, so only GL methods returning void can go through
	 * this proxy.
	 */
	private final GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			(proxy, method, args) -> {
				gl.add(method.getName() + Arrays.toString(args));
				return null;
			});

	private SharedPreferences launch(String saved) {
		SharedPreferences prefs = controller.get().getSharedPreferences("ICarus", 0);
		// commit writes synchronously, so the value is stored before setup builds the renderer.
		prefs.edit().putString("gamedata", saved).commit();
		// setup takes the activity through create, start and resume.
		activity = controller.setup().get();
		return prefs;
	}

	/** What the engine does: calls one of Native's private static callbacks. */
	private Object engine(String callback, Object... args) throws Exception {
		for (Method method : Native.class.getDeclaredMethods()) {
			if (method.getName().equals(callback)) {
				method.setAccessible(true);
				Object answer = method.invoke(null, args);
				// Runs whatever the callback posted to the main looper before the test checks the
				// result.
				shadowOf(Looper.getMainLooper()).idle();
				return answer;
			}
		}
		throw new NoSuchMethodException(callback);
	}

	@Test
	public void launchShowsTheGameUnderTheBannerAndListens() {
		launch("");
		// The content's first child is the FrameLayout: child 0 is the game view and child 1 is
		// the banner.
		ViewGroup content = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertSame(activity.mView, content.getChildAt(0));
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, activity.mView.getLayoutParams().height);
		AdView banner = (AdView) content.getChildAt(1);
		// 50 dp at density 1.0 gives 50 px.
		assertEquals(50, banner.getLayoutParams().height);
		// onCreate must have registered the activity in Native's static listener field.
		assertSame(activity, ReflectionHelpers.getStaticField(Native.class, "listener"));
	}

	@Test
	public void firstSurfaceInitsALaterOneReloadsAndFramesArePaced() {
		launch(SAVED);
		AWRenderer renderer = activity.mView.mRenderer;
		// The first surface loads the engine, and conf is null afterwards.
		renderer.onSurfaceCreated(gl10, null);
		assertTrue(renderer.bLoaded);
		assertNull(renderer.conf);

		// Pausing a loaded renderer sets nStart, so the next surface only reloads and leaves conf
		// as it is.
		controller.pause().resume();
		renderer.conf = "<unsaved/>";
		renderer.onSurfaceCreated(gl10, null);
		assertEquals("<unsaved/>", renderer.conf);

		// The projection maps x from 0 to 480 and y from 800 down to 0, so y grows downward. The
		// viewport is 800 - 50 = 750 px tall, leaving room for the banner.
		renderer.onSurfaceChanged(gl10, 480, 800);
		assertTrue(Collections.indexOfSubList(gl, Arrays.asList("glMatrixMode[" + GL10.GL_PROJECTION + "]",
				"glLoadIdentitynull", "glOrthof[0.0, 480.0, 800.0, 0.0, 1.0, -1.0]")) >= 0);
		assertTrue(gl.contains("glViewport[0, 0, 480, 750]"));
		long start = System.nanoTime();
		renderer.onDrawFrame(gl10);
		// 33,000,000 ns is 33 ms, so a frame takes at least about a thirtieth of a second.
		assertTrue(System.nanoTime() - start >= 33_000_000L);
	}

	@Test
	public void aTapReachesTheEngineBelowTheBanner() {
		launch("");
		activity.mView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 200, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// The tap at y 200 arrives as 150, moved up by the 50 px banner.
		assertEquals("100,150", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void losingFocusSavesTheEnginesDataAndRegainingItClearsTheLoadRequest() throws Exception {
		SharedPreferences prefs = launch(SAVED);
		activity.mView.mRenderer.onSurfaceCreated(gl10, null);
		// The saved game is blanked so that the equality below can only come from the focus-loss
		// save.
		prefs.edit().putString("gamedata", "").commit();

		activity.mView.onWindowFocusChanged(false);
		assertEquals(SAVED, prefs.getString("gamedata", null));

		engine("OnRequestLoad", 1);
		assertTrue(activity.mView.bRequestLoad);
		activity.mView.onWindowFocusChanged(true);
		assertFalse(activity.mView.bRequestLoad);
	}

	@Test
	public void fullPopupClosesOnRightAndQuitsOnLeftAndAdCommandStartsTheAdScreen() throws Exception {
		launch("");
		engine("OnFullPopUp", 0);
		CustomPopup popup = (CustomPopup) ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		// Btn02 only dismisses, so the activity keeps running.
		popup.findViewById(R.id.Custom_popup_Button_Btn02).performClick();
		assertFalse(popup.isShowing());
		assertFalse(activity.isFinishing());

		engine("OnFullPopUp", 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.Custom_popup_Button_Btn01).performClick();
		assertTrue(activity.isFinishing());

		// 28 is CMD_ADMOB_SHOW, which starts AdmobFrontActivity.
		engine("OnCommand", 28);
		assertEquals(AdmobFrontActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// 14 is CMD_FULLVERSION, which is only logged, so no activity is started.
		engine("OnCommand", 14);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(ShadowLog.getLogsForTag("Pelnonex").stream().anyMatch(l -> l.msg.equals("OnCommand CMD_FULLVERSION")));
	}

	@Test
	public void messagesShowAsToastsAndDialogs() throws Exception {
		launch("");
		engine("OnMessage", "Stage clear");
		assertEquals("Stage clear", ShadowToast.getTextOfLatestToast());
		// 42 resolves to text042, which reads "OK".
		engine("OnMessageInt", 42);
		assertEquals("OK", ShadowToast.getTextOfLatestToast());
		engine("OnMessageInt", 5);
		assertEquals("OK", ShadowToast.getTextOfLatestToast());

		// type 0 is ignored. 97 resolves to text097, the title comes from R.string.message
		// ("Notice"), and the button shows text042.
		engine("OnDialog", 0, 97);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.text097), shadowOf(dialog).getMessage().toString());
		assertEquals("Notice", shadowOf(dialog).getTitle().toString());
		assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void musicAndEffectsPlayLoopPauseAndStop() throws Exception {
		// Every source reports 1000 ms long with no preparation delay, so prepare succeeds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		launch("");
		// Set before OnSound, so the new player must pick up 0.5.
		engine("OnMusicVolume", 50);
		engine("OnSound", 0);
		ShadowMediaPlayer music = shadowOf(activity.mMusic);
		assertTrue(activity.mMusic.isPlaying());
		assertTrue(activity.mMusic.isLooping());
		assertEquals(0.5f, music.getLeftVolume(), 0.001f);
		engine("OnStopSound", 0);
		assertFalse(activity.mMusic.isPlaying());
		engine("OnResumeSound", 0);
		assertTrue(activity.mMusic.isPlaying());
		engine("OnReset", 0);
		assertNull(activity.mMusic);

		// The two folders together must give two distinct effect numbers, 0 and 1.
		engine("OnPreloadStageEffects", 0);
		engine("OnPreloadUIEffects", 0);
		assertEquals(2, activity.mEffectIds.size());
		engine("OnEffectVolume", 30);
		engine("OnEffect", 0);
		engine("OnEffectLoop", 1);
		// ShadowSoundPool keeps its play calls in a private list, which is read here by
		// reflection.
		List<ShadowSoundPool.Playback> played = ReflectionHelpers.getField(shadowOf(activity.mEffects), "playedSounds");
		// One-shot play uses loop 0. The looping play below uses -1. Both run at 0.3 from volume
		// 30.
		assertEquals(new ShadowSoundPool.Playback(activity.mEffectIds.get(0), 0.3f, 0.3f, 1, 0, 1.0f), played.get(0));
		assertEquals(new ShadowSoundPool.Playback(activity.mEffectIds.get(1), 0.3f, 0.3f, 1, -1, 1.0f), played.get(1));
	}

	@Test
	public void fullVersionIsConfirmedOnlyForABuyer() throws Exception {
		launch("");
		PreferencesManager.getInstance(activity).setbIapUser(false);
		// 18 is CMD_CONFIRMFULLVERSION. A non-buyer gets 0, and code 14 gets -1.
		assertEquals(0, engine("OnCommandCallBack", 18));
		assertEquals(-1, engine("OnCommandCallBack", 14));
		PreferencesManager.getInstance(activity).setbIapUser(true);
		assertEquals(1, engine("OnCommandCallBack", 18));
	}
}
