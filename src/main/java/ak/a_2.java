package ak;

import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import app.function.Function1;

/**
 * Task listener; kind 28 hands a success value to the Function1 target, kind 29 closes the
 * ImageProxy target once the task completes.
 */
public final class a_2 implements OnSuccessListener, OnCompleteListener {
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
}
