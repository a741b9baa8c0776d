/*
 * Holds key bytes as CipherParams, copying the input into a new array so later changes to the
 * caller's array leave data untouched.
 */
package crypto.keys;

import cipher.CipherParams;

public final class ByteKey implements CipherParams {
    public final byte[] data;

    public ByteKey(byte[] source) {
        final int _sz = source.length;
        data = new byte[_sz];
        System.arraycopy(source, 0, data, 0, _sz);
    }
}
