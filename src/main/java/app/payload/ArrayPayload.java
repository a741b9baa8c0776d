package app.payload;

import androidx.camera.core.e_2;

import crypto.keys.AbstractFlaggedKey;

/**
 * Passes true to the flagged base; ArrayPayloadAlt passes false instead.
 */
public final class ArrayPayload extends AbstractFlaggedKey
{
    public final byte[] bytes;

    public ArrayPayload(final byte[] bytes)
    {
        super(true);
        this.bytes = e_2.d(bytes);
    }
}
