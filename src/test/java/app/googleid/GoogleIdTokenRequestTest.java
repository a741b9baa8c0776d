package app.googleid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleIdTokenRequestTest {
    @Test
    public void requestDataCarriesTheClientIdNonceAndFlags() {
        GoogleIdTokenRequest request = new GoogleIdTokenRequest("client-1", "n-1", true, false);
        assertEquals("client-1", request.getRequestData().getString(
                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_SERVER_CLIENT_ID"));
        assertEquals("n-1", request.getRequestData().getString(
                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_NONCE"));
        assertTrue(request.getRequestData().getBoolean(
                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_FILTER_BY_AUTHORIZED_ACCOUNTS"));
        assertEquals(500, request.getTypePriorityHint());
    }

    @Test
    public void emptyServerClientIdIsRejected() {
        assertThrows(IllegalArgumentException.class, () -> new GoogleIdTokenRequest("", null, false, false));
    }
}
