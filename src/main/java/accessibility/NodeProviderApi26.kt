package accessibility

import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import support.StateHolder

/** The platform node provider (API 26 and above) that answers through [compat], extra data included. */
class NodeProviderApi26(compat: StateHolder) : NodeProviderLegacy(compat) {
    override fun addExtraDataToAccessibilityNodeInfo(
        virtualViewId: Int,
        info: AccessibilityNodeInfo,
        extraDataKey: String,
        arguments: Bundle?
    ) {
        compat.addExtraDataToNodeInfo(virtualViewId, androidx.core.view.accessibility.AccessibilityNodeInfoCompat.wrap(info), extraDataKey, arguments)
    }
}
