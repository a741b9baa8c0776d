// Stand-in for a Google Play services API client (Play services is not on this machine): the client bound to
// the service, holding the interface made from the service's binder.
package app.gms;

import android.os.IBinder;

public class ServiceClient {
    private final ServiceInterface service;

    public ServiceClient(IBinder binder) {
        service = new ServiceInterface(binder);
    }

    public ServiceInterface getService() {
        return service;
    }
}
