/*
 * On a dialog button click, hands both stored texts to HostActivity.h and then finishes the
 * activity; a null bodyText throws before either happens.
 */
package onboarding

import android.content.DialogInterface
import com.paysprint.onboardinglib.activities.HostActivity

class HostFinishClickListener(
    private val activity: HostActivity,
    private val titleText: String?,
    private val bodyText: String?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        HostActivity.h(activity, titleText, bodyText!!)
        activity.finish()
    }
}
