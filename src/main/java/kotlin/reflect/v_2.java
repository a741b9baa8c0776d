package kotlin.reflect;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The payment gateway's cipher: AES/CBC with the key and IV strings the request carries, as UTF-8
 * bytes. Cipher text travels as Base64. Also the base of sqflite's operations (a method call's
 * transaction id, arguments, method, no-result flag and result handler), which pass their kind.
 */
public abstract class v_2 {
    public v_2(int kind) {}

    public abstract boolean A();

    public abstract Object t(String name);

    public abstract String v();

    public boolean w() {
        return Boolean.TRUE.equals(t("noResult"));
    }

    public abstract app.barcode2.ResultHandler x();

    /**
     * Decrypts the gateway's Base64 answer.
     */
    public static String q(String key, String iv, String text) throws Exception {
        byte[] plain = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(text, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }

    /**
     * Encrypts the payment query into Base64.
     */
    public static String r(String key, String iv, String text) throws Exception {
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
