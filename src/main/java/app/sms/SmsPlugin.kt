package app.sms

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.phone.SmsRetriever
import fman.ge.smart_auth.FlutterError
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.PluginRegistry
import io.flutter.plugin.common.StandardMessageCodec

/** The SMS plugin; [activity] is the activity it is attached to, null while detached. */
class SmsPlugin : FlutterPlugin, ActivityAware, PluginRegistry.ActivityResultListener {
    @JvmField
    var activity: Activity? = null

    lateinit var mContext: Context

    /** The SMS retriever's receiver while one is registered. */
    @JvmField
    var autofillListener: SmsBroadcastReceiver? = null

    /** The user consent receiver while one is registered. */
    @JvmField
    var userConsentListener: SmsBroadcastReceiver? = null

    /** The call waiting for an SMS or a phone number. */
    @JvmField
    var manualListener: ResultCallback? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        mContext = binding.applicationContext
        setUp(binding.binaryMessenger, this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        setUp(binding.binaryMessenger, null)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
        binding.addActivityResultListener(this)
    }

    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    /** The consent screen's SMS (USER_CONSENT_REQUEST) or the picked phone number (11100, see DispatchFunction kind 5) goes to the waiting call. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val listener = manualListener
        if (listener == null || (requestCode != USER_CONSENT_REQUEST && requestCode != PHONE_HINT_REQUEST)) {
            return false
        }
        manualListener = null
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.invoke(Result.failure(FlutterError("CANCELED", "The user closed the screen without a choice")))
        } else if (requestCode == USER_CONSENT_REQUEST) {
            listener.invoke(Result.success(data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)))
        } else {
            listener.invoke(runCatching { Identity.getSignInClient(mContext).getPhoneNumberFromIntent(data) })
        }
        return true
    }

    companion object {
        const val USER_CONSENT_REQUEST = 11101
        const val PHONE_HINT_REQUEST = 11100

        /** The handler's calls by index, on their pigeon channels; a null plugin removes them. */
        private val METHODS = listOf(
            "getAppSignature",
            "getSmsWithRetrieverApi",
            "getSmsWithUserConsentApi",
            "removeSmsRetrieverListener",
            "removeUserConsentListener",
            "requestPhoneNumberHint",
        )

        fun setUp(messenger: BinaryMessenger, plugin: SmsPlugin?) {
            METHODS.forEachIndexed { index, method ->
                BasicMessageChannel<Any?>(messenger, "dev.flutter.pigeon.smart_auth.SmartAuthApi.$method", StandardMessageCodec.INSTANCE, null)
                    .setMessageHandler(if (plugin == null) null else SmsMethodHandler(plugin, index))
            }
        }
    }
}
