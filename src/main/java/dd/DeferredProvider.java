/*
 * Forwards calls to a DeferredProvider held in an AtomicReference and falls back when none is set:
 * contextFor returns the shared fallback, while isReady and hasFeature return false. The
 * constructor registers a CallbackAdapter with the Deferred's whenAvailable, and this class only
 * reads delegate, never writes it.
 */
package dd;

import com.google.firebase.inject.Deferred;

import app.auth.bridge.CallbackAdapter;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredProvider {
    public static final FallbackProvider fallback = new FallbackProvider();
    public final AtomicReference delegate = new AtomicReference(null);
    public final Deferred source;

    public DeferredProvider(Deferred listenerRegistrar) {
        this.source = listenerRegistrar;
        listenerRegistrar.whenAvailable(new CallbackAdapter(this, 4));
    }

    public final FallbackProvider contextFor(String str) {
        DeferredProvider deferredProvider = (DeferredProvider) this.delegate.get();
        return deferredProvider == null ? fallback : deferredProvider.contextFor(str);
    }

    public final boolean isReady() {
        DeferredProvider deferredProvider = (DeferredProvider) this.delegate.get();
        return deferredProvider != null && deferredProvider.isReady();
    }

    public final boolean hasFeature(String str) {
        DeferredProvider deferredProvider = (DeferredProvider) this.delegate.get();
        return deferredProvider != null && deferredProvider.hasFeature(str);
    }
}
