/*
 * Holds a refresh request, a scheduler, a logger, and refresh and expiry times.
 */
package app.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zze;

import app.runner.DispatchTask;
import logging.PrefixedLogger;

public final class TokenRefresher {
    public static final PrefixedLogger LOG = new PrefixedLogger("TokenRefresher", "FirebaseAuth:");
    public zze request;
    public DispatchTask scheduler;

    /**
     * Both times are volatile, so a value written on one thread is seen by readers on others.
     */
    public volatile long refreshTime;
    public volatile long expirationTime;
}
