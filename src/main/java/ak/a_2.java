package ak;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.LiveData;
import androidx.work.impl.model.l_2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import app.function.Function1;

/**
 * Task listener; kind 28 hands a success value to the Function1 target, kind 29 closes the
 * ImageProxy target once the task completes; kind 4 completes a future with the current result of
 * the live data in the observable target's field b, read on the main thread.
 */
public final class a_2 implements OnSuccessListener, OnCompleteListener, CallbackToFutureAdapter.Resolver<Object> {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        ((Function1) target).invoke(result);
    }

    @Override
    public final void onComplete(Task task) {
        ((ImageProxy) target).close();
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
        CameraXExecutors.mainThreadExecutor().execute(() -> {
            LiveDataObservable.Result<?> result = (LiveDataObservable.Result<?>) ((LiveData<?>) ((l_2) target).b).getValue();
            if (result == null)
                completer.setException(new IllegalStateException("Observable has not yet been initialized with a value."));
            else if (result.completedSuccessfully())
                completer.set(result.getValue());
            else
                completer.setException(result.getError());
        });
        return target + " [fetch]";
    }
}
