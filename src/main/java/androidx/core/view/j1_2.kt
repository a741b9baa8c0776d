@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.core.view

import android.view.MenuItem
import androidx.appcompat.view.menu.CascadingMenuPopup
import androidx.appcompat.view.menu.MenuBuilder

/**
 * A posted step, picked by kind. Kind 11: the delayed hover enter of a cascading menu (target is the hover
 * listener, CallbackHandler, over the popup): closes the menu after the hovered one ([next]), then opens the
 * hovered item's submenu in [menu].
 */
class j1_2(
    @JvmField val target: Any?,
    @JvmField val next: Any?,
    @JvmField val item: Any?,
    @JvmField val menu: Any?,
    @JvmField val kind: Int,
    @JvmField val flag: Boolean
) : Runnable {
    override fun run() {
        val popup = (target as app.bridge.CallbackHandler).target as CascadingMenuPopup
        val nextInfo = next as CascadingMenuPopup.CascadingMenuInfo?
        if (nextInfo != null) {
            popup.mShouldCloseImmediately = true
            nextInfo.menu.close(false)
            popup.mShouldCloseImmediately = false
        }
        val menuItem = item as MenuItem
        if (menuItem.isEnabled && menuItem.hasSubMenu()) {
            (menu as MenuBuilder).performItemAction(menuItem, 4)
        }
    }
}
