/*
 * Each case clears prefs "ICarus", stores a "gamedata" value, constructs an AWRenderer directly
 * with zero sizes, and reads its conf to see what the constructor made of the saved text. Empty
 * text and plain XML are kept as they are, and the "encryption" flag is set. DES-encrypted Base64
 * text is decrypted. Text that can be neither used nor decrypted becomes "" and brings up a
 * notice.
 */
package com.pelnonex.icarus.free.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The renderer's constructor reads the saved game from prefs "ICarus". */
@RunWith(RobolectricTestRunner.class)
public class SavedGameLoadTest {
	private static final String XML = "<?xml version=\"1.0\"?><game stage=\"3\"/>";
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final SharedPreferences prefs = activity.getSharedPreferences("ICarus", 0);

	private String load(String saved) {
		// clear() removes any "encryption" flag left by an earlier load, so each assertion sees
		// only this load's effect.
		prefs.edit().clear().putString("gamedata", saved).commit();
		return new AWRenderer(activity, 0, 0).conf;
	}

	@Test
	public void emptyAndPlainDataAreKeptAndSetTheFlag() {
		// Empty data stays empty and still sets the flag.
		assertEquals("", load(""));
		assertTrue(prefs.getBoolean("encryption", false));
		assertEquals(XML, load(XML));
		assertTrue(prefs.getBoolean("encryption", false));
	}

	@Test
	public void encryptedDataIsDecrypted() throws Exception {
		// Encrypts with the same DES/ECB/PKCS5 scheme and Base64 form that DESCrypto reads back.
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
				.generateSecret(new DESKeySpec("CRYPTO_SEED_PLACEHOLDER".getBytes("UTF-8"))));
		String saved = Base64.encodeToString(cipher.doFinal(XML.getBytes("UTF-8")), Base64.DEFAULT);
		assertEquals(XML, load(saved));
	}

	@Test
	public void undecryptableDataIsResetWithANoticeOnlyItsButtonCloses() {
		// Text that is neither XML nor valid ciphertext resets the game data to "" and shows the
		// text097 notice.
		assertEquals("", load("not a saved game"));
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.text097), shadowOf(notice).getMessage().toString());
		// A full back press, down then up, leaves the notice open, so it cannot be cancelled.
		notice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		notice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(notice.isShowing());
		// Only the positive button closes the notice. Idling lets the dismissal run.
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(notice.isShowing());
	}
}
