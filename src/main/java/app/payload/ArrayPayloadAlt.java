package app.payload;

import androidx.camera.core.e_2;

import crypto.keys.AbstractFlaggedKey;

/**
 * Passes false to the flagged base; ArrayPayload passes true instead.
 */
public final class ArrayPayloadAlt extends AbstractFlaggedKey
{
    public final byte[] bytes;

    public ArrayPayloadAlt(final byte[] bytes)
    {
        super(false);
        this.bytes = e_2.d(bytes);
    }
}
