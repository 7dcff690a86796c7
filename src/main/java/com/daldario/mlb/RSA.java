/*
 * Loads an RSA public key into a static field and encrypts strings with it for AceHttpClient's
 * secure posts. init must succeed before encrypt is called, because encrypt uses whatever key the
 * field holds.
 */
package com.daldario.mlb;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * The bundled RSA public key (X.509 DER) and the encryption that secure posts use.
 */
public class RSA {
	private static PublicKey publicKey = null;

	/** Reads the whole stream before returning; the caller closes it. */
	public static void init(InputStream in) {
		try {
			ByteArrayOutputStream der = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				der.write(buffer, 0, len);
			}
			// The stream must hold an X.509 SubjectPublicKeyInfo in DER. On a read or key error
			// the failure is logged and the key keeps its earlier value.
			publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der.toByteArray()));
		} catch (IOException | GeneralSecurityException e) {
			Log.e("RSA", "public key not loaded", e);
		}
	}

	/** RSA/ECB/PKCS1Padding with the public key, as Base64 text. */
	public static String encrypt(String text) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		// Text goes in as UTF-8 and the ciphertext comes out as one line of Base64; NO_WRAP keeps
		// line breaks out of the form value.
		return Base64.encodeToString(cipher.doFinal(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)), Base64.NO_WRAP);
	}
}
