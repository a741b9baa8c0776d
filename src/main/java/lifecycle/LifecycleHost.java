package lifecycle;

import androidx.lifecycle.LifecycleOwner;

/** An owner whose lifecycle a HostLifecycleObserver follows. */
public interface LifecycleHost extends LifecycleOwner {
}
