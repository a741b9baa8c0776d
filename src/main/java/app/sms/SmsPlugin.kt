package app.sms

import android.app.Activity

/** The SMS plugin; [activity] is the activity it is attached to, null while detached. */
class SmsPlugin {
    @JvmField
    var activity: Activity? = null
}
