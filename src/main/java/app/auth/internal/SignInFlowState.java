package app.auth.internal;

import android.content.Context;

/** The stored state of a running sign-in flow. */
public final class SignInFlowState {
  private SignInFlowState() {
  }

  /** Drops the stored state once the flow has an outcome. */
  public static void clear(Context context) {
    BrowserSignInSessionStore.clearAll(
        context.getSharedPreferences("app.auth.internal.SignInFlowState", Context.MODE_PRIVATE));
  }
}
