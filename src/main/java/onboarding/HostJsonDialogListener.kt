/*
 * Dialog click listener that copies five strings from the "data" object of a JSON response onto
 * the activity's w, v, x, y and z fields. It then passes the two stored texts to HostActivity.h
 * and dismisses the dialog. Both kind branches do the same.
 */
package onboarding

import android.content.DialogInterface
import com.paysprint.onboardinglib.activities.HostActivity
import org.json.JSONObject

class HostJsonDialogListener(
    private val data: JSONObject,
    private val activity: HostActivity,
    private val firstText: String?,
    private val secondText: String?,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> {
                // getJSONObject and getString throw JSONException on a missing key, and the fields
                // are set in order. A key missing partway therefore leaves the earlier fields
                // updated and the dialog still open.
                val payload = data.getJSONObject("data")
                activity.w = payload.getString("mobile")
                activity.v = payload.getString("refno")
                activity.x = payload.getString("merchantcode")
                activity.y = payload.getString("status1message")
                activity.z = payload.getString("status2message")
                HostActivity.h(activity, firstText, secondText!!)
                di.dismiss()
            }

            else -> {
                val payload = data.getJSONObject("data")
                activity.w = payload.getString("mobile")
                activity.v = payload.getString("refno")
                activity.x = payload.getString("merchantcode")
                activity.y = payload.getString("status1message")
                activity.z = payload.getString("status2message")
                HostActivity.h(activity, firstText, secondText!!)
                di.dismiss()
            }
        }
    }
}
