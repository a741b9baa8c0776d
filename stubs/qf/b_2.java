// Stand-in for a Bluetooth device-search library's client (not served): d is the handler its search events are
// posted to.
package qf;

import android.os.Handler;
import android.os.Looper;

public class b_2 {
    public final Handler d = new Handler(Looper.getMainLooper());
}
