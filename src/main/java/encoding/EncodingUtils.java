package encoding;

import android.util.Base64;

/**
 * Turns binary values (such as the SHA-256 digest of a request) into header text.
 */
public class EncodingUtils {

    /**
     * Returns the Base64 text of data (standard alphabet, no line breaks) as bytes.
     */
    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
