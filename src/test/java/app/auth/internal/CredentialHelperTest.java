package app.auth.internal;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.auth.FirebaseAuth;

import authapi.FactorAssertion;
import authapi.PhoneFactorAssertion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CredentialHelperTest {
    private AuthUser userOfApp(String name) {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(),
                new FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("p").build(), name);
        AuthUser user = new AuthUser();
        user.appName = name;
        return user;
    }

    @Test
    public void phoneFactorSignsTheUserIn() {
        AuthUser user = userOfApp("phone");
        Task task = new CredentialHelper(user).signInWithCredential(new PhoneFactorAssertion(), null);
        assertTrue(task.isSuccessful());
        assertSame(user, FirebaseAuth.getInstance(FirebaseApp.getInstance("phone")).f);
    }

    @Test
    public void otherFactorFailsTheTaskWithStatus17499() {
        Task task = new CredentialHelper(userOfApp("other")).signInWithCredential(new FactorAssertion() { }, null);
        assertTrue(task.getException().getMessage().contains("17499"));
    }
}
