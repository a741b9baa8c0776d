package androidx.camera.video.internal.encoder;

import com.mf.mpos.pub.CommEnum;

/**
 * Base of the card reader's results: the transport result of the exchange that made it; a the values a
 * CallbackHandler appended.
 */
public class f0_2 {
    public CommEnum.COMMRET commResult;
    /** The values received so far, each wrapped (CallbackHandler.c). */
    public java.util.ArrayList<Object> a = new java.util.ArrayList<>();
}
