/*
 * A protobuf-lite message holding a mode value and three text fields, exposed only through
 * getters. A single default instance is built when the class loads and passed to zzeh.zzV with the
 * class. The runtime then calls zzg with a method index to get an initialization flag, the schema
 * objects, a fresh instance, a MessageFactory or that default instance.
 */
package app.barcode3;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

import proto.MessageFactory;

public final class BarcodeSettings extends zzeh implements zzfn
{
    private static final BarcodeSettings DEFAULT_INSTANCE;

    public static BarcodeSettings getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    private int modeValue;
    private String labelText = "";
    private String codeText = "";
    private String nameText = "";
    private int flags;

    static
    {
        DEFAULT_INSTANCE = new BarcodeSettings();
        zzeh.zzV(BarcodeSettings.class, DEFAULT_INSTANCE);
    }

    // Maps the stored value 0, 1, 2 to 1, 2, 3; anything else counts as 1.
    public final int getMode()
    {
        int modeNumber;
        int mode = this.modeValue;
        if (mode != 0)
        {
            modeNumber = 2;
            if (mode != 1)
            {

                if (mode != 2)
                {
                    modeNumber = 0;
                } else
                    {
                        modeNumber = 3 ;
                    }
            }
        } else modeNumber = 1;

        // An unrecognized stored value leaves modeNumber at 0, and this line turns that 0 into 1;
        // for example, modeValue 7 yields 1, the same as modeValue 0.
        if (modeNumber == 0) return 1;

        return modeNumber;
    }

    public final String getLabelText()
    {
        return this.labelText;
    }

    public final String getNameText()
    {
        return this.nameText;
    }

    public final String getCodeText()
    {
        return this.codeText;
    }

    // Dispatch used by the protobuf runtime, selected by method index.
    @Override
    public final Object zzg(int i, Object m, Object n)
    {
        // Indexes are 1-based. i = 1 lands on case 0 and reports the message as initialized. i = 2
        // returns null, and so does any i below 1 or above 6.
        switch (i - 1)
        {
            case 0:
                return (byte) 1;

            case 1:
                return null;

            case 2:
            {
                Object[] objects = {"", "", AuthUser.verifier, "", "", ""};
                zzeh message = DEFAULT_INSTANCE;
                return zzS(message,"" ,objects);
            }

            case 3:
                return new BarcodeSettings();

            case 4:
                return new MessageFactory(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;
            default:
                break;
        }
        return null;
    }
}
