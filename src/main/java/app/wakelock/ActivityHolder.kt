package app.wakelock

import android.app.Activity

/** Holds the activity whose window the wakelock changes; null while none is attached. */
class ActivityHolder {
    var activity: Activity? = null
}
