/*
 * One Runnable type carries six unrelated jobs. The constructor pairs a target with a taskId, and
 * run casts target to the type that taskId expects, so a mismatched pair fails with
 * ClassCastException only when run executes. The jobs include pushing network capabilities to an
 * event sink, showing a toast, completing a future and advancing a side-sheet settle.
 */
package app.connectivity;

import android.net.ConnectivityManager;
import android.widget.Toast;

import androidx.camera.core.e1_2;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.sidesheet.SideSheetAccess;
import com.google.android.material.sidesheet.SideSheetBehavior;

import io.flutter.embedding.android.d0_2;

import app.dispatch.PendingAction;

import completion.CompleterHolder;

import network.NetworkInfoHelper;

import toast.ToastHolder;

// Runs one of several small tasks on the target, selected by taskId.
public final class DispatchRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.taskId = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                NetworkStateStreamHandler networkStateStreamHandler = (NetworkStateStreamHandler) this.target;
                NetworkInfoHelper networkInfoHelper = networkStateStreamHandler.networkHelper;
                // Reads the active network's capabilities when the task runs, so the sink gets the
                // state current at that moment rather than when the task was posted.
                networkStateStreamHandler.eventSink.success(NetworkInfoHelper.describeCapabilities(((ConnectivityManager) networkInfoHelper.connectivityManager).getNetworkCapabilities(((ConnectivityManager) networkInfoHelper.connectivityManager).getActiveNetwork())));
                return;
            case 1:
                Toast toast = ((ToastHolder) this.target).toast;
                if (toast != null) {
                    toast.show();
                    return;
                }
                return;
            case 2:
                CompleterHolder completerHolder = (CompleterHolder) this.target;
                androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = completerHolder.completer;
                if (completer != null) {
                    completer.set(null);
                    // Clearing the completer after setting it makes any later run of this task a
                    // no-op.
                    completerHolder.completer = null;
                    return;
                }
                return;
            case 3:
                ((e1_2) this.target).a();
                return;
            case 4:
                ((PendingAction) this.target).perform();
                return;
            default:
                // Reached for every taskId other than 0 to 4.
                d0_2 settleTask = (d0_2) this.target;
                settleTask.c = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settleTask.e;
                ViewDragHelper dragHelper = SideSheetAccess.viewDragHelper(sideSheetBehavior);
                // While the drag helper still reports settling, control passes to settleTask.a
                // with b. Once it stops, or if there is no helper, a sheet still in state 2 is set
                // to state b.
                if (dragHelper == null || !dragHelper.continueSettling(true)) {
                    if (sideSheetBehavior.getState() == 2) {
                        sideSheetBehavior.setState(settleTask.b);
                        return;
                    }
                    return;
                }
                settleTask.a(settleTask.b);
                return;
        }
    }
}
