// Stand-in for a Google Play services service interface (Play services is not on this machine): the proxy that
// sends parcels to the service's binder.
package app.gms;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

public class ServiceInterface extends zaa {
    public ServiceInterface(IBinder binder) {
        super(binder, "app.gms.ServiceInterface");
    }
}
