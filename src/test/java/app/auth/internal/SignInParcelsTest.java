package app.auth.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInParcelsTest {
    private static Parcel written(android.os.Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void metadataAndCredentialsReadBack() {
        UserMetadata metadata = UserMetadata.CREATOR.createFromParcel(written(new UserMetadata(20L, 10L)));
        assertEquals(20L, metadata.lastSignInTimestamp);
        assertEquals(10L, metadata.creationTimestamp);

        EmailCredential credential = EmailCredential.CREATOR.createFromParcel(
                written(new EmailCredential("a@b.c", "{\"tenant\":\"t1\"}", true)));
        assertEquals("a@b.c", credential.email);
        assertTrue(credential.isTemporary);
        assertEquals("t1", credential.params.get("tenant"));

        EmailCredential flagOnly = EmailCredential.CREATOR.createFromParcel(written(new EmailCredential(false)));
        assertNull(flagOnly.email);
        assertFalse(flagOnly.isTemporary);
    }

    @Test(expected = IllegalArgumentException.class)
    public void anEmptyPasswordIsRefused() {
        new EmailCredential("a@b.c", "", false);
    }

    @Test
    public void metadataFromJsonNeedsBothTimestamps() throws Exception {
        UserMetadata metadata = UserMetadata.fromJson(
                new JSONObject("{\"lastSignInTimestamp\":5,\"creationTimestamp\":3}"));
        assertEquals(5L, metadata.lastSignInTimestamp);
        assertNull(UserMetadata.fromJson(new JSONObject("{\"lastSignInTimestamp\":5}")));
    }
}
