package crypto.pem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.StringWriter;
import java.util.Arrays;
import org.junit.Test;

public class PemWriterTest {

    private static PemObject object(byte[] content) {
        PemObject pem = new PemObject();
        pem.type = "PUBLIC KEY";
        pem.headers = PemObject.EMPTY_HEADERS;
        pem.content = content;
        return pem;
    }

    @Test
    public void theBodyIsBase64InLinesOfTheBufferLength() throws Exception {
        StringWriter out = new StringWriter();
        PemWriter writer = new PemWriter(out);
        writer.lineBuffer = new char[8];
        writer.writeObject(object("hello world".getBytes("US-ASCII")));
        writer.flush();
        String nl = System.lineSeparator();
        assertEquals("-----BEGIN PUBLIC KEY-----" + nl + "aGVsbG8g" + nl + "d29ybGQ=" + nl
                + "-----END PUBLIC KEY-----" + nl, out.toString());
    }

    @Test
    public void headersAreNotWritten() {
        PemWriter writer = new PemWriter(new StringWriter());
        writer.lineBuffer = new char[64];
        PemObject pem = object(new byte[] {1});
        pem.headers = Arrays.asList("Proc-Type: 4,ENCRYPTED");
        assertThrows(ClassCastException.class, () -> writer.writeObject(pem));
    }
}
