package androidx.camera.video.internal.encoder;

import com.mf.mpos.pub.CommEnum;

/**
 * Base of the card reader's results: the transport result of the exchange that made it.
 */
public class f0_2 {
    public CommEnum.COMMRET commResult;

    /** The items handed to a consumer over this result, in order. */
    public Object a = new java.util.ArrayList<Object>();
}
