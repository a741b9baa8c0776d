@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package g

import android.view.View

import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter

/**
 * Kind 2: the end of the action mode bar's fade-out, for the action mode callback wrapper whose c is the
 * delegate. The bar is hidden, its popup dismissed, the mode killed and the animation cleared.
 */
class s_2(private val target: Any?, private val kind: Int) : ViewPropertyAnimatorListenerAdapter() {
    override fun onAnimationEnd(view: View) {
        val delegate = (target as androidx.work.impl.model.v_2).c as AppCompatDelegateImpl
        val bar = delegate.mActionModeView
        bar.visibility = View.GONE
        if (delegate.mActionModePopup != null) {
            delegate.mActionModePopup.dismiss()
        } else if (bar.parent is View) {
            ViewCompat.requestApplyInsets(bar.parent as View)
        }
        bar.killMode()
        delegate.mFadeAnim.setListener(null)
        delegate.mFadeAnim = null
        ViewCompat.requestApplyInsets(delegate.mSubDecor)
    }
}
