package app.auth.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import authapi.PhoneFactorInfo;
import authapi.TotpFactorInfo;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInResultTest {
    private static CryptoUtils provider(String id, String raw) {
        CryptoUtils info = new CryptoUtils();
        info.providerId = id;
        info.rawUserInfo = raw;
        return info;
    }

    @Test
    public void theLastProviderWithUserInfoGivesTheCredentialAndItReadsBack() {
        AuthUser user = new AuthUser();
        user.isNewUser = true;
        user.providerData.addAll(Arrays.asList(
                provider("a.com", "{\"k\":\"x\"}"), provider("b.com", ""), provider("c.com", "{\"k\":\"y\"}")));
        SignInResult result = new SignInResult(user);
        assertEquals("c.com", result.providerCredential.email);
        assertTrue(result.providerCredential.isTemporary);

        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SignInResult read = SignInResult.CREATOR.createFromParcel(parcel);
        assertEquals("y", read.providerCredential.params.get("k"));
        assertEquals(3, read.user.providerData.size());
        assertTrue(read.user.isNewUser);
    }

    @Test
    public void withoutProviderInfoOnlyTheNewUserFlagIsKept() {
        AuthUser user = new AuthUser();
        SignInResult result = new SignInResult(user);
        assertNull(result.providerCredential.email);
        assertFalse(result.providerCredential.isTemporary);
    }

    @Test
    public void aResponseListsPhoneThenTotpFactorsAndReadsBack() {
        IdpSessionInfo session = new IdpSessionInfo();
        session.accessToken = "at";
        session.providerData = new ArrayList(Arrays.asList(provider("a.com", "r")));
        SignInResponse response = new SignInResponse(
                new ArrayList(Arrays.asList(new PhoneFactorInfo())), session, "id-token", null, null,
                new ArrayList(Arrays.asList(new TotpFactorInfo(), new TotpFactorInfo())));
        ArrayList hints = response.getFactorHints();
        assertTrue(hints.get(0) instanceof PhoneFactorInfo);
        assertEquals(3, hints.size());

        Parcel parcel = Parcel.obtain();
        response.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SignInResponse read = SignInResponse.CREATOR.createFromParcel(parcel);
        assertEquals("id-token", read.idToken);
        assertEquals("at", read.response.accessToken);
        assertEquals("a.com", ((CryptoUtils) read.response.providerData.get(0)).providerId);
        assertEquals(3, read.getFactorHints().size());
    }

    @Test(expected = IllegalArgumentException.class)
    public void aResponseNeedsAnIdToken() {
        new SignInResponse(new ArrayList(), new IdpSessionInfo(), "", null, null, new ArrayList());
    }

    @Test
    public void theListenerCompletesTheTask() {
        TaskCompletionSource source = new TaskCompletionSource();
        AuthCompletionListener listener = new AuthCompletionListener(source, RuntimeEnvironment.getApplication());
        SignInResult result = new SignInResult(new AuthUser());
        listener.onSuccess(result);
        assertSame(result, source.getTask().getResult());

        TaskCompletionSource failed = new TaskCompletionSource();
        IllegalStateException error = new IllegalStateException("no");
        new AuthCompletionListener(failed, RuntimeEnvironment.getApplication()).onFailure(error);
        assertSame(error, failed.getTask().getException());
    }

    @Test(expected = ClassCastException.class)
    public void anotherSuccessValueIsRefused() {
        new AuthCompletionListener(new TaskCompletionSource(), RuntimeEnvironment.getApplication()).onSuccess("x");
    }
}
