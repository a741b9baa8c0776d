package app.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import fman.ge.smart_auth.FlutterError

/**
 * Receives the SMS retriever's broadcast. [kind] 1 (the retriever) answers the waiting call with the SMS;
 * kind 0 (user consent) opens the consent screen its intent carries, whose result the plugin receives.
 * Either way the receiver is done after one broadcast.
 */
class SmsBroadcastReceiver(
    @JvmField val plugin: SmsPlugin,
    @JvmField val kind: Int,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) {
            return
        }
        val extras = intent.extras ?: return
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as Status?
        context.unregisterReceiver(this)
        if (kind == 1) plugin.autofillListener = null else plugin.userConsentListener = null
        val listener = plugin.manualListener ?: return
        if (status?.statusCode != CommonStatusCodes.SUCCESS) {
            plugin.manualListener = null
            listener.invoke(Result.failure(FlutterError("TIMEOUT", "No SMS arrived in time")))
            return
        }
        if (kind == 1) {
            plugin.manualListener = null
            listener.invoke(Result.success(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE)))
            return
        }
        val activity = plugin.activity
        if (activity == null) {
            plugin.manualListener = null
            listener.invoke(Result.failure(FlutterError("NO_ACTIVITY", "The consent screen needs an activity")))
            return
        }
        activity.startActivityForResult(extras.get(SmsRetriever.EXTRA_CONSENT_INTENT) as Intent, SmsPlugin.USER_CONSENT_REQUEST)
    }
}
