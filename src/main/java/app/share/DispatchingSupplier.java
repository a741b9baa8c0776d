/*
 * Implements Function0 by switching on a kind code fixed at construction and casting the shared
 * source object to the type that kind expects. Kind 0 builds a provider name from a host's
 * package, kind 1 returns the source unchanged, kind 2 queries camera resolutions, kind 3 attaches
 * a lifecycle observer, and every other kind maps a camera feature type to an index. A source of
 * the wrong type for its kind fails with ClassCastException only when invoke runs, not at
 * construction.
 */
package app.share;

import android.app.Activity;
import android.content.Context;

import androidx.camera.core.featuregroup.impl.feature.FeatureTypeInternal;
import androidx.camera.core.featuregroup.GroupableFeature;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.lifecycle.LifecycleOwner;

import app.function.Function0;

import com.google.firebase.messaging.t_2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import lifecycle.HostLifecycleObserver;
import lifecycle.LifecycleHost;

import unnamed.TextUtils2;

public final class DispatchingSupplier implements Function0 {
    /**
     * Selects the branch in invoke; only 0 to 3 have dedicated cases.
     */
    public final int kind;
    public final Object source;

    public DispatchingSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        Object source = this.source;
        // Each kind produces a different value from the wrapped source.
        switch (this.kind) {
            case 0:
                // Prefers the activity and falls back to the stored context only when the activity
                // is null, so at least one of the two must be set or getPackageName throws.
                Context context = (Activity) ((DatabaseHelper) source).activity;
                if (context == null) {
                    context = (Context) ((DatabaseHelper) source).context;
                }
                // Hands the package name and the fixed suffix to TextUtils2.concatTwo, so the
                // result varies with the host app's package.
                return TextUtils2.concatTwo(context.getPackageName(), ".flutter.share_provider");
            case 1:
                return source;
            case 2:
                return ((CameraInfoInternal) ((t_2) source).a).getSupportedResolutions(34);
            case 3:
                LifecycleOwner owner = (LifecycleHost) source;
                // Registers an observer built from the same host on that host's own lifecycle,
                // then yields Unit because the caller gets no value back.
                owner.getLifecycle().addObserver(new HostLifecycleObserver(owner, 0));
                return Unit.INSTANCE;
            // Every kind other than 0 to 3, negative ones included, lands here and needs a
            // GroupableFeature source.
            default:
                FeatureTypeInternal featureType = ((GroupableFeature) source).getFeatureTypeInternal$camera_core_release();
                // Starts at 1 so the FPS_RANGE case needs no assignment; the mapping is
                // DYNAMIC_RANGE 0, FPS_RANGE 1, VIDEO_STABILIZATION 2, IMAGE_FORMAT 3, and any
                // other constant throws NoWhenBranchMatchedException.
                int index = 1;
                switch (featureType) {
                    case DYNAMIC_RANGE:
                        index = 0;
                        break;
                    case FPS_RANGE:
                        break;
                    case VIDEO_STABILIZATION:
                        index = 2;
                        break;
                    case IMAGE_FORMAT:
                        index = 3;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return index;
        }
    }
}
