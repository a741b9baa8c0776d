package garteto;

import android.content.Context;
import android.util.Base64;

import com.india.tsfintech.R;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of a micro ATM request: a fresh AES session key encrypts the body, and the service's
 * RSA public key (raw resource fingpay_public_key, Base64 of its X.509 encoding) wraps the session
 * key for the eskey header.
 */
public class CryptoUtils {

    /** A new 256-bit AES session key. */
    public static byte[] generateKey() throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        return generator.generateKey().getEncoded();
    }

    /** Base64 of a random 12-byte IV followed by the AES/GCM encryption of data. */
    public static String encrypt(byte[] sessionKey, byte[] data) throws Exception {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sessionKey, "AES"), new GCMParameterSpec(128, iv));
        byte[] encrypted = cipher.doFinal(data);
        return Base64.encodeToString(ByteBuffer.allocate(iv.length + encrypted.length).put(iv).put(encrypted).array(), Base64.NO_WRAP);
    }

    /** Base64 of the session key encrypted with the service's public key (RSA, PKCS#1 padding). */
    public static String encryptKey(byte[] sessionKey, Context context) throws Exception {
        byte[] encoded;
        try (InputStream in = context.getResources().openRawResource(R.raw.fingpay_public_key)) {
            encoded = Base64.decode(new String(in.readAllBytes(), "UTF-8").trim(), Base64.DEFAULT);
        }
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return Base64.encodeToString(cipher.doFinal(sessionKey), Base64.NO_WRAP);
    }
}
