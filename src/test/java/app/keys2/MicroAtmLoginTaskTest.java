package app.keys2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fingpay.microatmsdk.MicroAtmLoginScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login task: a wrong password is refused with the service's message. */
@RunWith(RobolectricTestRunner.class)
public class MicroAtmLoginTaskTest {
    private final MicroAtmServer server = new MicroAtmServer();

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aWrongPasswordShowsTheServicesMessage() throws Exception {
        MicroAtmLoginScreen screen = MicroAtmServer.logIn("MATM01", "wrong");

        assertTrue(screen.d.isShowing());
        assertEquals("Invalid merchant id or password", screen.d.messageView.getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
