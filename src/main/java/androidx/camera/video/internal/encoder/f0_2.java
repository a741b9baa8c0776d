package androidx.camera.video.internal.encoder;

import com.mf.mpos.pub.CommEnum;

/**
 * Common base of the card reader's results (the transport result of the exchange that made it) and of the
 * sign-in credentials (a: the provider id, or the list of values a CallbackHandler appends, empty at first; W
 * names the provider, which a plain result has none of).
 */
public class f0_2 {
    public CommEnum.COMMRET commResult;
    public Object a = new java.util.ArrayList<Object>();

    public String W() {
        return null;
    }
}
