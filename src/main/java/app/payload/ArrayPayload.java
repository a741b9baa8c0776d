/*
 * Stores its own copy of the given bytes, taken at construction, and passes true to the superclass
 * constructor.
 */
package app.payload;

import org.bouncycastle.util.Arrays;

import crypto.keys.AbstractFlaggedKey;

public final class ArrayPayload extends AbstractFlaggedKey
{
    public final byte[] bytes;

    public ArrayPayload(final byte[] bytes)
    {
        super(true);
        this.bytes = Arrays.clone(bytes);
    }
}
