/*
 * Wraps a received frame with its result code, which is the frame length or a negative `LinkError`
 * value. `getCommResult` turns that code, or the two ASCII digits at offsets 8 and 9, into a
 * `CommEnum.COMMRET`. The `read*` methods then walk the payload from `readOffset`, each advancing
 * it past what it consumed, so fields must be read in the order the reply carries them.
 */
package com.dorvafen.link;

import androidx.camera.core.impl.utils.executor.i;
import androidx.compose.ui.node.o0_2;

import com.mf.mpos.pub.CommEnum;

import java.io.UnsupportedEncodingException;

public final class ResponseReader {
    public final byte[] data;
    public final int resultCode;
    /**
     * Ten skips the eight frame bytes laid out as in `transceive` plus the two result-code digits
     * at offsets 8 and 9.
     */
    public int readOffset = 10;

    public ResponseReader(byte[] data, int resultCode) {
        this.data = data;
        this.resultCode = resultCode;
    }

    /**
     * Decodes the length-prefixed block as GBK; an empty or unreadable block gives an empty
     * string, and the offset still moves past the prefix.
     */
    public final String readText() {
        byte[] payload = this.readLvBytes();
        int length = payload.length;
        if (length > 0) {
            byte[] copy = new byte[length];
            i.y(copy, 0, 0, payload, length);
            try {
                return new String(copy, "GBK");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }

    }

    /**
     * There is no bounds check: reading past the frame throws, and the offset moves by `length`
     * either way.
     */
    public final byte[] readBytes(int length) {
        byte[] result = new byte[length];
        i.y(result, 0, this.readOffset, this.data, length);
        this.readOffset += length;
        return result;
    }

    /**
     * Returns bytes 5 and 6 as a big-endian number (the command field in the layout `transceive`
     * builds), e.g. 0x1D 0x08 gives 7432; frames of 7 bytes or fewer give 0.
     */
    public final int getDataLength() {
        if (this.resultCode > 7) {
            byte[] frame = this.data;
            return (frame[5] & 255) * 256 + (frame[6] & 255);
        } else {
            return 0;
        }
    }

    /**
     * Negative codes come from `LinkError` and are mapped directly. Note that a send error reports
     * as CONNDISCONNECT, and any unmatched negative code gives OTHERERR.
     */
    public final CommEnum.COMMRET getCommResult() {
        int code;
        if (this.resultCode < 0) {
            o0_2 isession = ReaderLink.bluetoothDevice;
            code = this.resultCode;
            if (code == LinkError.CONNECTERROR.toInt()) {
                return CommEnum.COMMRET.CONNFAIL;
            }

            if (code == LinkError.SENDERROR.toInt()) {
                return CommEnum.COMMRET.CONNDISCONNECT;
            }
            if (code == LinkError.RECVTIMEOUTERROR.toInt()) {
                return CommEnum.COMMRET.TIMEOUT;
            }
            if (code == LinkError.USERCANCELERROR.toInt()) {
                return CommEnum.COMMRET.CANCEL;
            }
            if (code == LinkError.DISCONNECTERROR.toInt()) {
                return CommEnum.COMMRET.CONNDISCONNECT;
            }
            return CommEnum.COMMRET.OTHERERR;
        }
        try {
            // The two bytes must be ASCII digits: "03" gives the fourth `COMMRET` constant.
            // Non-digits, an out-of-range index or null data fall to OTHERERR.
            String en = new String(this.data, 8, 2);
            code = Integer.parseInt(en);
            return CommEnum.COMMRET.values()[code];
        }catch (Exception e) {
            return CommEnum.COMMRET.OTHERERR;
        }
    }

    public final byte readByte() {
        return this.data[this.readOffset++];
    }

    // Reads a block prefixed by a two-byte BCD length.
    public final byte[] readLvBytes() {
        int offset = this.readOffset;
        byte[] result = new byte[0];
        byte[] frame = this.data;
        if (frame != null) {
            int start = offset + 2;
            if (frame.length >= start) {
                // Each byte is formatted as two hex digits and the four digits are parsed as
                // decimal, so BCD 0x01 0x23 gives 123; a nibble above 9, such as 0x0A, fails to
                // parse and yields an empty block.
                String hexLen = String.format("%02x%02x", frame[offset], frame[offset + 1]);
                try {
                    int length = Integer.parseInt(hexLen);
                    // A length longer than the bytes that remain also yields an empty block
                    // instead of a partial one.
                    if (length <= frame.length - start) {
                        result = new byte[length];
                        i.y(result, 0, start, frame, length);
                    }
                } catch (NumberFormatException e) {
                }
            }
        }

        // The offset always moves past the two length bytes, even when the block was rejected, so
        // the next read starts after the prefix.
        this.readOffset = this.readOffset + 2 + result.length;
        return result;
    }
}
