package com.mf.mpos.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.dorvafen.link.ReaderLink;
import com.dorvafen.link.RequestBuilder;
import com.mf.mpos.pub.result.TextPairResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.OutputStream;

import reader.StandInOnSocket;

/** The card reader's link over classic Bluetooth: replies are matched by sequence number. */
@RunWith(RobolectricTestRunner.class)
public class ReaderConnectTest {
    private ShadowBluetoothSocket socket;

    /** Puts the stand-in reader on the socket's streams once the link has opened it. */
    @Before
    public void reader() {
        // The link's devices are made on the main thread, as the connect screen does.
        ReaderLink.getConnectMode();
        StandInOnSocket.attach((opened, reader) -> socket = opened);
    }

    @After
    public void close() {
        ReaderLink.disconnect();
    }

    /** A stray reply with an old sequence number is dropped, and the real reply still matches. */
    @Test
    public void dropsStaleFrame() throws Exception {
        assertTrue(PosCommand.connect("00:11:22:33:44:55").connected);
        byte[] stale = {77, 70, 0, 6, 47, (byte) 0x80, 0x08, (byte) RequestBuilder.sequence, 48, 48, 2, 0};
        for (int n = 2; n < stale.length - 1; n++) {
            stale[stale.length - 1] ^= stale[n];
        }
        OutputStream toApp = socket.getInputStreamFeeder();
        toApp.write(stale);
        toApp.flush();

        TextPairResult info = PosCommand.getPosInfo();

        assertEquals(CommEnum.COMMRET.NOERROR, info.commResult);
        assertEquals("M60M-READER-V1.02", info.secondText);
    }
}
