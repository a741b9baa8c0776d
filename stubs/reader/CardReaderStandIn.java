// Stand-in for the card reader (a device that can't be had here): it speaks the reader's framed protocol over a
// pair of streams (in a test, a Bluetooth socket's), checks each frame's XOR, and answers from its own state and the
// test card in reader-card.properties: time sync, device info (serial, firmware), AID, CA key and EMV parameter loads, the DUKPT
// key load with its check value, a card read with the card's tags and the PIN block under the loaded key, and a
// new PIN keyed on its keypad (its block under the loaded key, with the KSN).
package reader;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class CardReaderStandIn implements Runnable {
    private static final Charset GBK = Charset.forName("GBK");
    private final InputStream in;
    private final OutputStream out;
    private final Properties card = new Properties();
    public final List<byte[]> aids = new ArrayList<>();
    public final List<byte[]> caKeys = new ArrayList<>();
    public byte[] ipek;
    public byte[] ksn;
    public byte[] emvParams;
    public volatile boolean stopped;
    /** False while no card is held to the reader: a card read then fails. */
    public volatile boolean cardPresent = true;

    public CardReaderStandIn(InputStream in, OutputStream out) throws IOException {
        this.in = in;
        this.out = out;
        try (Reader reader = new FileReader("stubs/reader/reader-card.properties")) {
            card.load(reader);
        }
    }

    public Thread start() {
        Thread thread = new Thread(this, "card-reader");
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    @Override
    public void run() {
        try {
            while (!stopped) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                if (b != 'M' || in.read() != 'F') {
                    continue;
                }
                byte[] head = readFully(2);
                int bodyLen = bcd(head[0]) * 100 + bcd(head[1]);
                byte[] rest = readFully(bodyLen + 2);
                byte xor = (byte) (head[0] ^ head[1]);
                for (int i = 0; i < rest.length - 1; i++) {
                    xor ^= rest[i];
                }
                if (rest[0] != 47 || rest[rest.length - 2] != 2 || xor != rest[rest.length - 1]) {
                    continue;
                }
                int command = ((rest[1] & 255) << 8) | (rest[2] & 255);
                byte seq = rest[3];
                byte[] payload = new byte[bodyLen - 4];
                System.arraycopy(rest, 4, payload, 0, payload.length);
                reply(command, seq, answer(command, payload));
            }
        } catch (Exception e) {
            stopped = true;
        }
    }

    /** The reply body after the "00" status, or null for a command this reader does not know or can't do. */
    private byte[] answer(int command, byte[] p) throws Exception {
        Fields f = new Fields(p);
        Body body = new Body();
        switch (command) {
            case 7428: // time sync: 14 digits and the mode byte
                body.b(0);
                break;
            case 32776: // device info
                body.lv(card.getProperty("serial").getBytes(GBK)).b(0).b(0)
                        .lv(card.getProperty("firmware").getBytes(GBK)).lv(new byte[0]).lv(new byte[0]);
                break;
            case 7170:
            case 7169: { // AID / CA public key action: 1 adds
                int action = f.b();
                byte[] data = f.lv();
                if (action == 1) {
                    (command == 7170 ? aids : caKeys).add(data);
                }
                body.lv(new byte[0]);
                break;
            }
            case 7171: // EMV parameters: one TLV block
                emvParams = f.lv();
                break;
            case 36928: { // DUKPT key load: 4, key index, IPEK, KSN
                f.b();
                f.b();
                byte[] key = f.lv();
                byte[] ksn = f.lv();
                boolean ok = key.length == 16 && ksn.length == 10;
                if (ok) {
                    ipek = key;
                    this.ksn = ksn;
                }
                body.b(ok ? 0 : 1).raw(ok ? kcv(key) : new byte[4]);
                break;
            }
            case 6689: { // PIN entry on the keypad for the card: the keyed PIN's block under the loaded key, and the KSN
                f.b();
                f.b();
                String pan = new String(f.lv(), GBK);
                if (ipek == null) {
                    return null;
                }
                String pin = card.getProperty("keypad.newPin");
                body.b(0).b(pin.length()).raw(pinBlock(pin, pan)).raw(ksn);
                break;
            }
            case 32777: // card read
                if (!cardPresent) {
                    return null;
                }
                body.lv(cardTags());
                break;
            default:
                return null;
        }
        return body.bytes();
    }

    private byte[] cardTags() throws Exception {
        Body tags = new Body();
        // The tag codes are the order of the reader's tag list, from 1.
        tag(tags, 1, new byte[]{(byte) Integer.parseInt(card.getProperty("card.entry"))});
        tag(tags, 2, card.getProperty("card.pan").getBytes(GBK));
        tag(tags, 3, card.getProperty("card.expiry").getBytes(GBK));
        tag(tags, 4, card.getProperty("card.serviceCode").getBytes(GBK));
        tag(tags, 7, hex(card.getProperty("card.track2")));
        tag(tags, 11, hex(card.getProperty("card.icData")));
        tag(tags, 12, hex(card.getProperty("card.pansn")));
        tag(tags, 26, card.getProperty("card.holder").getBytes(GBK));
        if (ipek != null) {
            tag(tags, 15, pinBlock(card.getProperty("card.pin"), card.getProperty("card.pan")));
            tag(tags, 24, card.getProperty("card.track2").getBytes(GBK));
        }
        return tags.bytes();
    }

    /** ISO format 0: the PIN field XOR the PAN's 12 digits before the check digit, under the loaded key. */
    private byte[] pinBlock(String pin, String pan) throws Exception {
        byte[] pinField = hex(String.format("%02d%s", pin.length(), pin) + "FFFFFFFFFFFFFF".substring(0, 14 - pin.length()));
        byte[] panField = hex("0000" + pan.substring(pan.length() - 13, pan.length() - 1));
        for (int i = 0; i < 8; i++) {
            pinField[i] ^= panField[i];
        }
        return tdes(ipek, pinField);
    }

    private static byte[] kcv(byte[] key) throws Exception {
        byte[] check = new byte[4];
        System.arraycopy(tdes(key, new byte[8]), 0, check, 0, 4);
        return check;
    }

    private static byte[] tdes(byte[] key16, byte[] block) throws Exception {
        byte[] key24 = new byte[24];
        System.arraycopy(key16, 0, key24, 0, 16);
        System.arraycopy(key16, 0, key24, 16, 8);
        Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key24, "DESede"));
        return cipher.doFinal(block);
    }

    private static void tag(Body tags, int code, byte[] value) {
        tags.b(code).b(value.length >> 8).b(value.length & 255).raw(value);
    }

    private void reply(int command, byte seq, byte[] body) throws IOException {
        byte[] status = (body == null ? "05" : "00").getBytes(GBK);
        if (body == null) {
            body = new byte[0];
        }
        int bodyLen = 4 + status.length + body.length;
        byte[] frame = new byte[bodyLen + 6];
        frame[0] = 'M';
        frame[1] = 'F';
        frame[2] = toBcd(bodyLen / 100);
        frame[3] = toBcd(bodyLen % 100);
        frame[4] = 47;
        frame[5] = (byte) (command >> 8);
        frame[6] = (byte) command;
        // The reply carries the next sequence number (127 wraps to 0).
        frame[7] = (byte) (seq == 127 ? 0 : seq + 1);
        System.arraycopy(status, 0, frame, 8, 2);
        System.arraycopy(body, 0, frame, 10, body.length);
        frame[frame.length - 2] = 2;
        byte xor = 0;
        for (int i = 2; i < frame.length - 1; i++) {
            xor ^= frame[i];
        }
        frame[frame.length - 1] = xor;
        out.write(frame);
        out.flush();
    }

    private byte[] readFully(int n) throws IOException {
        byte[] buf = new byte[n];
        for (int off = 0; off < n; ) {
            int r = in.read(buf, off, n - off);
            if (r < 0) {
                throw new IOException("link closed");
            }
            off += r;
        }
        return buf;
    }

    private static int bcd(byte b) {
        return ((b >> 4) & 15) * 10 + (b & 15);
    }

    private static byte toBcd(int v) {
        return (byte) (((v / 10) << 4) | (v % 10));
    }

    private static byte[] hex(String s) {
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /** Reads a request's fields in order: bytes, and blocks with a two-byte BCD length. */
    private static final class Fields {
        private final byte[] p;
        private int pos;

        Fields(byte[] p) {
            this.p = p;
        }

        int b() {
            return p[pos++] & 255;
        }

        byte[] lv() {
            int len = bcd(p[pos]) * 100 + bcd(p[pos + 1]);
            byte[] v = new byte[len];
            System.arraycopy(p, pos + 2, v, 0, len);
            pos += 2 + len;
            return v;
        }
    }

    /** Builds a reply body. */
    private static final class Body {
        private final java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();

        Body b(int v) {
            bytes.write(v);
            return this;
        }

        Body raw(byte[] v) {
            bytes.write(v, 0, v.length);
            return this;
        }

        Body lv(byte[] v) {
            b(toBcd(v.length / 100)).b(toBcd(v.length % 100));
            return raw(v);
        }

        byte[] bytes() {
            return bytes.toByteArray();
        }
    }
}
