package com.selbetix.ubercms_bc_sdk.utils;

import android.content.Context;
import android.util.Base64;

import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request encryption: each request body is encrypted with a fresh AES session key, and that key
 * travels in the eskey header wrapped with the service's RSA public key. The public keys ship with
 * the app as assets (PEM, X.509 SubjectPublicKeyInfo); the service keeps the private halves.
 * All results are Base64 text (standard alphabet, no line breaks).
 */
public class EncrptionMethodV2 {

    private static final String SESSION_KEY_ALGO = "AES";
    private static final String SESSION_CIPHER = "AES/ECB/PKCS5Padding";
    private static final String PUBLIC_KEY_CIPHER = "RSA/ECB/PKCS1Padding";
    private static final String PUBLIC_KEY_ASSET = "cms_public_key.pem";
    private static final String PUBLIC_KEY_ASSET_PAY_BY_CASH = "paybycash_public_key.pem";

    /**
     * A new random 256-bit AES key.
     */
    public static byte[] generateSessionKey() throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance(SESSION_KEY_ALGO);
        generator.init(256);
        return generator.generateKey().getEncoded();
    }

    /**
     * Encrypts data with the session key (AES/ECB/PKCS5Padding).
     */
    public static String encryptUsingSessionKey(byte[] sessionKey, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(SESSION_CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sessionKey, SESSION_KEY_ALGO));
        return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
    }

    /**
     * Wraps the session key with the CMS service's public key.
     */
    public static String encryptUsingPublicKey(byte[] sessionKey, Context context) throws Exception {
        return encryptWithKey(sessionKey, readPublicKey(context, PUBLIC_KEY_ASSET));
    }

    /**
     * Wraps the session key with the PayByCash onboarding service's public key.
     */
    public static String encryptUsingPublicKeyPayByCash(byte[] sessionKey, Context context) throws Exception {
        return encryptWithKey(sessionKey, readPublicKey(context, PUBLIC_KEY_ASSET_PAY_BY_CASH));
    }

    private static String encryptWithKey(byte[] data, PublicKey key) throws Exception {
        Cipher cipher = Cipher.getInstance(PUBLIC_KEY_CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
    }

    private static PublicKey readPublicKey(Context context, String asset) throws Exception {
        InputStream in = context.getAssets().open(asset);
        String pem = Utils.convertInputStreamToString(in);
        String body = pem.replace("-----BEGIN PUBLIC KEY-----", "").replace("-----END PUBLIC KEY-----", "");
        byte[] der = Base64.decode(body, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }
}
