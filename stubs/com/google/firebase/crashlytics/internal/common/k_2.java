// Stand-in for Crashlytics' send-at-crash step (an anonymous class in the served library, so it has no name to
// join to): f is the controller and e whether the crash was reported on demand.
package com.google.firebase.crashlytics.internal.common;

public final class k_2 {
    public final CrashlyticsController f;
    public final boolean e;

    public k_2(CrashlyticsController f, boolean e) {
        this.f = f;
        this.e = e;
    }
}
