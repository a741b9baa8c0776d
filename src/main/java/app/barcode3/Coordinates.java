/*
 * A protobuf-lite message with latitude and longitude doubles, exposed only through getters, plus
 * a default instance passed to zzeh.zzV with the class when it loads. zzg answers the runtime's
 * indexed requests and also keeps a cached initialization byte, which index 1 returns and unlisted
 * indexes rewrite.
 */
package app.barcode3;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

import proto.MessageFactory;

public final class Coordinates extends zzeh implements zzfn {

    private static final Coordinates DEFAULT_INSTANCE;

    public static Coordinates getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    private double latitude;
    private double longitude;
    /**
     * Starts at 2, so index 1 returns 2 until a default-branch call has stored 0 or 1.
     */
    private byte memoizedIsInitialized = 2;
    private int flags;

    static
    {
        DEFAULT_INSTANCE = new Coordinates();
        zzeh.zzV(Coordinates.class, DEFAULT_INSTANCE);
    }

    public final double getLatitude()
    {
        return latitude;
    }

    public final double getLongitude()
    {
        return longitude;
    }

    // Dispatch used by the protobuf runtime, selected by method index.
    @Override
    public final Object zzg(int i, Object m, Object n)
    {
        switch (i - 1)
        {
            case 0:
                return memoizedIsInitialized;

            case 2:
            {
                Object[] objects = {"", "", ""};
                return zzS(DEFAULT_INSTANCE,"", objects);
            }

            case 3:
                return new Coordinates();

            case 4:
                return new MessageFactory(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            // Index 2 has no case, so it falls through to here along with any other unlisted
            // index. A null m stores 0, anything else stores 1, and null is returned.
            default:
                memoizedIsInitialized = (m == null) ?  (byte) 0 : (byte) 1;
                return null;
        }
    }
}
