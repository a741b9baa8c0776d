package androidx.credentials;

import java.util.Collections;
import java.util.List;

/** Pigeon's wrapResult: a reply or a message's fields as the list the channel carries. */
public final class r_2 {
    public static List<Object> q(Object result) {
        return Collections.singletonList(result);
    }
}
