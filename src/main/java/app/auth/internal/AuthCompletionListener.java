/*
 * Forwards a sign-in task's success or failure onto a TaskCompletionSource, and in both cases then
 * clears the stored sign-in flow state for the held context.
 */
package app.auth.internal;

import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AuthCompletionListener implements OnFailureListener, OnSuccessListener {
  public final TaskCompletionSource taskSource;
  public final Context context;

  public AuthCompletionListener(TaskCompletionSource taskCompletionSource, Context context) {
    this.taskSource = taskCompletionSource;
    this.context = context;
  }

  @Override
  public void onFailure(Exception exception) {
    taskSource.setException(exception);
    SignInFlowState.clear(context);
  }

  @Override
  public void onSuccess(Object result) {
    // The success value must be a SignInResult; any other type makes the cast throw before the
    // source is completed or the state is cleared.
    SignInResult signInResult = (SignInResult) result;
    taskSource.setResult(signInResult);
    SignInFlowState.clear(context);
  }
}
