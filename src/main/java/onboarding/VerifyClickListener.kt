/*
 * View click listener holding an AadhaarVerificationActivity and a kind; both kind branches of
 * onClick take the same path.
 */
package onboarding

import android.view.View
import com.paysprint.onboardinglib.activities.AadhaarVerificationActivity

class VerifyClickListener(private val activity: AadhaarVerificationActivity,private val kind : Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when(kind){
            0 ->{ val activityState = AadhaarVerificationActivity.u }
            else ->{ val activityState = AadhaarVerificationActivity.u }
        }
    }
}
