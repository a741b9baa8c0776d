package accessibility

import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import support.StateHolder

/** The platform node provider below API 26: node info, actions and focus come from [compat]. */
open class NodeProviderLegacy(@JvmField val compat: StateHolder) : AccessibilityNodeProvider() {
    override fun createAccessibilityNodeInfo(virtualViewId: Int): AccessibilityNodeInfo? =
        compat.createNodeInfo(virtualViewId)?.unwrap()

    override fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean =
        compat.performAccessibilityAction(virtualViewId, action, arguments)

    override fun findFocus(focus: Int): AccessibilityNodeInfo? = compat.findFocus(focus)?.unwrap()
}
