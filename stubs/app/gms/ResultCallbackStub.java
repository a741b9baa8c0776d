// Stand-in for a Google Play services result callback (Play services is not on this machine): the binder the
// service calls back on, which completes the caller's task.
package app.gms;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;

public class ResultCallbackStub extends Binder implements IInterface {
    public final int kind;
    private final TaskCompletionSource<Object> source;

    @SuppressWarnings("unchecked")
    public ResultCallbackStub(int kind, TaskCompletionSource<?> source) {
        this.kind = kind;
        this.source = (TaskCompletionSource<Object>) source;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        source.trySetResult(null);
        return true;
    }
}
