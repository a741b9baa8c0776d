package app.host

import android.os.Handler

/** A view host; [callbackHolder] takes image-info updates on its handler. */
class SurfaceHost(@JvmField val callbackHolder: Callbacks) {
    /** [b] is the handler the updates are posted to (none: no updates); [onUpdate] takes each. */
    class Callbacks(@JvmField val b: Handler?, @JvmField val onUpdate: (ImageInfoHolder) -> Unit)
}
