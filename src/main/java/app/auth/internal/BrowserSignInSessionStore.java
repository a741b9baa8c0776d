package app.auth.internal;

import android.content.Context;
import android.content.SharedPreferences;

/** Store for data of browser sign-in sessions. */
public final class BrowserSignInSessionStore {
  public static final BrowserSignInSessionStore INSTANCE = new BrowserSignInSessionStore();

  /**
   * Returns the session-specific {@link SharedPreferences} given the session ID identifying the
   * session.
   *
   * @param context the context
   * @param sessionId the session ID.
   * @return the {@link SharedPreferences} for the session identified by {@code sessionId}
   */
  public static SharedPreferences getSessionPreferences(Context context, String sessionId) {
    // One preferences file per session, named by this fixed prefix plus the id. Changing the
    // prefix leaves existing session data unreachable. A null id becomes the text "null".
    return context.getSharedPreferences(
        "com.google.firebase.auth.internal.browserSignInSessionStore." + sessionId,
        Context.MODE_PRIVATE);
  }

  /** Clears all data in {@code preferences}. */
  public static void clearAll(SharedPreferences preferences) {
    SharedPreferences.Editor editor = preferences.edit();
    for (String key : preferences.getAll().keySet()) {
      editor.remove(key);
    }
    // The in-memory removal takes effect at once. The disk write happens in the background and
    // reports no result.
    editor.apply();
  }
}
