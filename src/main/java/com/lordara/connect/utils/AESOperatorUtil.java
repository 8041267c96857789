/*
 * Encrypts and decrypts text with AES under one fixed key. encrypt turns UTF-8 text into Base64
 * cipher text and decrypt reverses it. Both pass through run, which builds a new Cipher on each
 * call, so calls share no cipher state.
 */
package com.lordara.connect.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of device passwords and share payloads: the cipher text travels as Base64.
 */
public class AESOperatorUtil {

    private static final String KEY = "YOUR_AES_KEY_000";

    private static final AESOperatorUtil sInstance = new AESOperatorUtil();

    public static AESOperatorUtil getInstance() {
        return sInstance;
    }

    public static String encrypt(String text) {
        byte[] data = run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String decrypt(String text) {
        // Input that is not valid Base64 makes Base64.decode throw IllegalArgumentException before
        // run is reached.
        byte[] data = run(Cipher.DECRYPT_MODE, Base64.decode(text, Base64.DEFAULT));
        return new String(data, StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            // Any cipher failure, such as text made with another key or broken padding, comes out
            // as an unchecked IllegalArgumentException, so callers must expect it.
            throw new IllegalArgumentException(e);
        }
    }

}
