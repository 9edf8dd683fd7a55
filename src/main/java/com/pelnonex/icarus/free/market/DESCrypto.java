package com.pelnonex.icarus.free.market;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * The saved game's encryption: DES (ECB, PKCS5 padding) with a key made from the first eight
 * bytes of the UTF-8 seed; the ciphertext is stored as Base64 text.
 */
public class DESCrypto {
	public static String decrypt(String seed, String data) throws Exception {
		// A seed shorter than eight UTF-8 bytes makes DESKeySpec throw. Bad Base64 or padding in
		// data also throws.
		DESKeySpec keySpec = new DESKeySpec(seed.getBytes("UTF-8"));
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
		return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
	}
}
