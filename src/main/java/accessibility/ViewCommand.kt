package accessibility

import android.view.View

/** An accessibility action performed on a host view; true when it was handled. */
interface ViewCommand {
    fun performAccessibilityAction(host: View): Boolean
}
