/*
 * Builds the payload of one reader command as a list of byte chunks, one per `write*` call.
 * `ReaderLink.transceive` concatenates them in order behind the command code.
 */
package com.dorvafen.link;

import androidx.camera.core.impl.utils.executor.i;

import java.util.ArrayList;

public final class RequestBuilder {
    public final ArrayList chunks = new ArrayList();


    /**
     * Static and shared by all builders: it holds the last sequence number sent, and -1 means none
     * yet; `transceive` changes it and `receive` compares replies against it.
     */
    public static int sequence = -1;

    public final int command;

    public RequestBuilder(int command) {
        this.command = command;
    }

    public void writeByte(byte value) {
        this.appendChunk(new byte[]{value});
    }

    public void writeShort(short value) {
        // Big-endian: 0x1234 is stored as 0x12 then 0x34.
        byte[] battr = new byte[]{(byte)((value >> 8) & 255), (byte)(value & 255)};
        this.appendChunk(battr);
    }

    /**
     * The data gets a two-byte prefix taken from `i.t` of its length; null data adds only the
     * prefix built from 0.
     */
    public void writeBytes(byte[] data) {
        byte[] battr;
        if (data != null) {
            battr = new byte[data.length + 2];
            int length = battr.length - 2;
            byte[] lengthBytes = i.t(length);
            i.y(battr, 0, 0, lengthBytes, 2);
            i.y(battr, 2, 0, data, length);
        } else {
            battr = new byte[2];
            byte[] iValue = i.t(0);
            i.y(battr, 0, 0, iValue, 2);
            if (data != null) {
                i.y(battr, 2, 0, data, 0);
            }
        }

        this.appendChunk(battr);
    }


    /**
     * Like `writeBytes`, the text gets a two-byte prefix; when `i.c` returns null, only the prefix
     * built from 0 is added.
     */
    public void writeString(String text) {

        byte[] bvalue = i.c(text);
        byte[] battr;
        if (bvalue != null) {
            battr = new byte[bvalue.length + 2];
            byte[] iData = i.t(bvalue.length);
            i.y(battr, 0, 0, iData, 2);
            i.y(battr, 2, 0, bvalue, bvalue.length);
        } else {
            battr = new byte[2];
            byte[] emptyLength = i.t(0);
            i.y(battr, 0, 0, emptyLength, 2);
        }

        this.appendChunk(battr);
    }

    /**
     * Null chunks are skipped silently, so they never reach the payload.
     */
    public void appendChunk(byte[] chunk) {
        if (chunk != null) {
            this.chunks.add(chunk);
        }
    }

    /**
     * A builder made without arguments sends command 128.
     */
    public RequestBuilder() {
        this.command = 128;
    }

}
