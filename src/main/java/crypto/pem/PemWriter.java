/*
 * Writes a PemObject as a BEGIN line, then its content encoded by EncodingUtils and split across
 * lines, then an END line. lineBuffer must be assigned and non-empty before writeObject runs,
 * since its length sets both the line width and the loop step.
 */
package crypto.pem;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;

import encoding.EncodingUtils;

import unnamed.TextUtils2;

public final class PemWriter extends BufferedWriter {
    public char[] lineBuffer;

    public PemWriter(Writer out) {
        super(out);
    }

    /// Writes the given object in PEM form.
    public final void writeObject(PemObject varPemObj) throws IOException {
        final String type = varPemObj.type;
        write("-----BEGIN " + type + "-----");
        newLine();
        final List obj = varPemObj.headers;
        if (!obj.isEmpty()) {
            Iterator iterator = obj.iterator();
            if (iterator.hasNext()) {
                throw TextUtils2.castFailure(iterator);
            }
            newLine();
        }
        final byte[] content = varPemObj.content;
        final char[] buf = lineBuffer;
        final byte[] encoded = EncodingUtils.encode(content);
        // Each pass fills up to buf.length characters; 100 encoded bytes with a 64-character
        // buffer give lines of 64 and 36, and empty content writes no body lines.
        for (int index = 0; index < encoded.length; index += buf.length) {
            int len = 0;
            for (; len != buf.length; ++len) {
                if (index + len >= encoded.length) {
                    break;
                }
                // Each encoded byte is cast directly to a char, so the encoder's output is treated
                // as single-byte characters.
                buf[len] = (char) encoded[index + len];
            }
            write(buf, 0, len);
            newLine();
        }
        write("-----END " + type + "-----");
        newLine();
    }
}
