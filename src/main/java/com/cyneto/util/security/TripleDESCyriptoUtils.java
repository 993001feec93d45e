/*
 * Encrypts and decrypts strings with AES under a key built from the MD5 digest of the app
 * password, and wraps the results as Base64 text. getControlKey encrypts a value and
 * Base64-encodes it, and getAppHash reverses both steps. The digest is computed once in the
 * constructor and shared through a lazily created static instance. Both Base64 helpers catch any
 * failure, log it to Crashlytics and return an empty string.
 */
package com.cyneto.util.security;

import android.util.Base64;

import com.crashlytics.android.Crashlytics;

import com.config.AppConstants;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class TripleDESCyriptoUtils {

    public static TripleDESCyriptoUtils instance;

    /**
     * MD5 digest of the app password, which is always 16 bytes long.
     */
    public byte[] digestOfPassword;

    public TripleDESCyriptoUtils() throws UnsupportedEncodingException, NoSuchAlgorithmException {
        final String PASSWORD = AppConstants.PASSWORD;
        MessageDigest md = MessageDigest.getInstance("md5");
        digestOfPassword = md.digest(PASSWORD.getBytes("utf-8"));

    }

    public static TripleDESCyriptoUtils getInstance() throws UnsupportedEncodingException, NoSuchAlgorithmException {

        // Created on first use and reused afterwards, so the password is hashed only once.
        if (instance == null) {
            instance = new TripleDESCyriptoUtils();
        }

        return instance;

    }

    public static String getControlKey(String value) {

        byte[] encryptedData;
        String base64Hash;

        try {
            encryptedData = TripleDESCyriptoUtils.getInstance().encrypt(value);
            // NO_WRAP keeps the text on one line; for example, a 16-byte ciphertext becomes 24
            // characters.
            base64Hash = Base64.encodeToString(encryptedData, Base64.NO_WRAP);

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            base64Hash = "";
        }

        return base64Hash;
    }

    public String createUniqueString() {

        // Locale.US keeps digits and month names the same whatever the device locale is.
        SimpleDateFormat formatter = new SimpleDateFormat(AppConstants.DATE_FORMAT, Locale.US);
        return formatter.format(new Date());
    }

    public String decrypt(byte[] key) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // AES key taken from the first 16 bytes of the password digest
        byte[] keyBytes = new byte[16];
        System.arraycopy(this.digestOfPassword, 0, keyBytes, 0, Math.min(this.digestOfPassword.length, 16));
        SecretKey secretKey = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        byte[] plainTextBytes = cipher.doFinal(key);
        return new String(plainTextBytes, "UTF-8");

    }

    public byte[] encrypt(String key) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        byte[] keyBytes = new byte[16];
        // Same key as decrypt: an MD5 digest is 16 bytes, so Math.min(16, 16) copies all of it.
        System.arraycopy(this.digestOfPassword, 0, keyBytes, 0, Math.min(this.digestOfPassword.length, 16));
        byte[] plainTextBytes = key.getBytes("utf-8");
        SecretKey secretKey = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        // Returns raw cipher bytes, which getControlKey Base64-encodes so they can be kept as
        // text.
        return cipher.doFinal(plainTextBytes);

    }

    public String getAppHash(String base64Text) {

        byte[] controlCode;
        String appHash;

        // Expects text produced by getControlKey; it decodes with the same NO_WRAP flag that the
        // encoder used.
        controlCode = Base64.decode(base64Text, Base64.NO_WRAP);

        try {
            // A wrong key, altered text or bad padding ends up in the catch and returns "".
            appHash = decrypt(controlCode);
        } catch (Exception e) {
            e.printStackTrace();
            appHash = "";
            Crashlytics.logException(e);
        }

        return appHash;
    }

}
