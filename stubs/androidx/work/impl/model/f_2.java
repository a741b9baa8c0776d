// Stand-in for the Flutter Firebase Auth plugin's errors (the plugin is not served): i0 is the error
// for a call without a signed-in user, n0 turns an exception into the error sent to Dart.
package androidx.work.impl.model;

public class f_2 {
    public static class AuthError extends RuntimeException {
        public final String code;

        public AuthError(String code, String message, Throwable cause) {
            super(message, cause);
            this.code = code;
        }
    }

    public static AuthError i0() {
        return new AuthError("NO_CURRENT_USER", "No user currently signed in.", null);
    }

    public static AuthError n0(Exception e) {
        return new AuthError("UNKNOWN", e == null ? null : e.getMessage(), e);
    }
}
