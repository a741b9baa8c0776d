package androidx.credentials;

import java.util.Collections;
import java.util.List;

/** Pigeon's wrapResult: a reply or a message's fields as the list the channel carries. */
public final class r_2 {
    /** The bytes a hex text spells, two digits each, e.g. "9F02" gives 0x9F, 0x02. */
    public static byte[] n(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static List<Object> q(Object result) {
        return Collections.singletonList(result);
    }
}
