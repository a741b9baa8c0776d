package encoding;

import java.util.Base64;

/**
 * Text encodings of binary data.
 */
public final class EncodingUtils {
    private EncodingUtils() {
    }

    /** The Base64 encoding of data, as ASCII bytes. */
    public static byte[] encode(byte[] data) {
        return Base64.getEncoder().encode(data);
    }
}
