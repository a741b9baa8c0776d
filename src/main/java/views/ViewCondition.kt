package views

import android.view.View

/**
 * A yes/no question asked of a view.
 */
interface ViewCondition {
    fun handle(view: View): Boolean
}
