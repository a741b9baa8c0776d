/*
 * Reports a failure from the address update screen. It dismisses the progress dialog, sets status
 * false, response 0 and the error's message on the activity's own intent, and finishes the
 * activity with that intent as its result. Both kind branches run the same steps.
 */
package onboarding

import android.app.Activity
import android.app.ProgressDialog
import com.paysprint.onboardinglib.activities.AddressUpdateActivity
import app.function.Function1

class AddressErrorCallback(private val dialog: ProgressDialog, private val activity: AddressUpdateActivity,private val kind: Int) : Function1 {
    override fun invoke(value: Any?): Any? {
        val unit = kotlin.Unit
        val host: Activity = activity
        val progress =dialog
        // The cast runs before any branch, so a value that is not a Throwable throws before the
        // dialog is dismissed.
        val error = value as Throwable
        when(kind){
            0 -> {
                val activityState = AddressUpdateActivity.z
                progress.dismiss()
                val intent = host.intent
                intent.putExtra("status", false)
                intent.putExtra("response", 0)
                intent.putExtra("message", error.message.toString())
                intent.addFlags(65536)
                host.setResult(-1, intent)
                host.finish()
                return unit }
            else -> {
                val activityState = AddressUpdateActivity.z
                progress.dismiss()
                val intent = host.intent
                intent.putExtra("status", false)
                intent.putExtra("response", 0)
                intent.putExtra("message", error.message.toString())
                intent.addFlags(65536)
                host.setResult(-1, intent)
                host.finish()
                return unit }
        }
    }
}
