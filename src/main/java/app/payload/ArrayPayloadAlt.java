/*
 * Stores its own copy of the given bytes, taken at construction, and passes false to the
 * superclass constructor.
 */
package app.payload;

import org.bouncycastle.util.Arrays;

import crypto.keys.AbstractFlaggedKey;

public final class ArrayPayloadAlt extends AbstractFlaggedKey
{
    public final byte[] bytes;

    public ArrayPayloadAlt(final byte[] bytes)
    {
        super(false);
        this.bytes = Arrays.clone(bytes);
    }
}
