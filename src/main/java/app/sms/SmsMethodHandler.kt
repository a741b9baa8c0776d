/*
 * Handles Flutter messages for SMS retrieval, and the index fixed at construction picks the
 * operation. Every operation works on state held by the plugin: the autofillListener and
 * userConsentListener receivers, and the manualListener that holds a deferred reply. Indexes 1 and
 * 2 unregister both receivers before registering their own, so after either runs only one of the
 * two is registered. Indexes 3 and 4 each stop one receiver and reply at once. Index 0 replies
 * with the first app signature, and any index above 4 opens the phone-number hint picker.
 */
package app.sms

import android.content.Context
import android.content.IntentFilter
import androidx.camera.core.impl.utils.DispatchFunction
import app.auth.bridge.CallbackAdapter
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.phone.SmsRetriever
import io.flutter.plugin.common.BasicMessageChannel
import app.util.AppUtils

/**
 * Message handler for [SmsPlugin]; [index] selects which channel method this instance serves.
 */
class SmsMethodHandler(
    val plugin: SmsPlugin,
    val index: Int,
) : BasicMessageChannel.MessageHandler<Any?> {
    /**
     * Indexes 0, 3 and 4 reply before returning. The other branches hand the reply to a
     * ResultCallback stored in plugin.manualListener and return without replying.
     */
    override fun onMessage(message: Any?, callback: BasicMessageChannel.Reply<Any?>) {
        when (index) {
            0 -> {
                val list = try {
                    // When no signature is found, getOrNull(0) gives null, and the elvis operator
                    // passes "" to r_2.q instead.
                    val signature = AppSignatureHelper(plugin.mContext).getAppSignatures().getOrNull(0) as String?
                    androidx.credentials.r_2.q(signature ?: "")
                } catch (e: Throwable) {
                    // A Throwable from the signature lookup or from wrapping is turned into an
                    // error list and sent as the reply, so it does not escape onMessage.
                    AppUtils.flutterErrorToList(e)
                }
                callback.reply(list)
            }

            1 -> {
                val listener = ResultCallback(callback, 2)
                val activeAutofill = plugin.autofillListener
                if (activeAutofill != null) {
                    try {
                        // unregisterReceiver throws IllegalArgumentException for a receiver that
                        // is not registered. The exception is swallowed, so the field below is
                        // still cleared.
                        plugin.mContext.unregisterReceiver(activeAutofill)
                    } catch (e: Exception) {
                    }
                    plugin.autofillListener = null
                }
                // The consent receiver is removed too, so switching from consent mode to autofill
                // mode does not leave both receivers registered.
                val activeUserConsent = plugin.userConsentListener
                if (activeUserConsent != null) {
                    try {
                        plugin.mContext.unregisterReceiver(activeUserConsent)
                    } catch (e: Exception) {
                    }
                    plugin.userConsentListener = null
                }

                // This replaces any earlier pending listener, so an earlier caller's reply is no
                // longer held here.
                plugin.manualListener = listener
                plugin.autofillListener = SmsBroadcastReceiver(
                    plugin,
                    1,
                )
                val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
                // The receiver is exported because the broadcast comes from outside this app. The
                // permission argument only accepts senders holding SmsRetriever.SEND_PERMISSION.
                ContextCompat.registerReceiver(
                    plugin.mContext,
                    plugin.autofillListener,
                    intentFilter,
                    SmsRetriever.SEND_PERMISSION,
                    /* scheduler = */ null,
                    Context.RECEIVER_EXPORTED,
                )
                val client = SmsRetriever.getClient(plugin.mContext)
                // The receiver is registered before the retriever starts, so a broadcast that
                // arrives right after the start still finds it. The returned Task is not observed.
                client.startSmsRetriever()
            }

            2 -> {
                // The message must be a List whose first element is a String or null. Any other
                // shape throws a ClassCastException here, outside any try block.
                val senderId = (message as List<Any?>)[0] as String?
                val listener = ResultCallback(callback, 0)
                val activeAutofill = plugin.autofillListener
                if (activeAutofill != null) {
                    try {
                        plugin.mContext.unregisterReceiver(activeAutofill)
                    } catch (e: Exception) {
                    }
                    plugin.autofillListener = null
                }
                val activeUserConsent = plugin.userConsentListener
                if (activeUserConsent != null) {
                    try {
                        plugin.mContext.unregisterReceiver(activeUserConsent)
                    } catch (e: Exception) {
                    }
                    plugin.userConsentListener = null
                }
                plugin.manualListener = listener
                // This branch mirrors index 1, but it stores the receiver as userConsentListener
                // and constructs it with 0 instead of 1.
                plugin.userConsentListener = SmsBroadcastReceiver(
                    plugin,
                    0,
                )
                val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
                ContextCompat.registerReceiver(
                    plugin.mContext,
                    plugin.userConsentListener,
                    intentFilter,
                    SmsRetriever.SEND_PERMISSION,
                    /* scheduler = */ null,
                    Context.RECEIVER_EXPORTED,
                )
                val client = SmsRetriever.getClient(plugin.mContext)
                // senderId may be null, and it is passed straight through to startSmsUserConsent.
                client.startSmsUserConsent(senderId)
            }

            3 -> {
                val list = try {
                    val activeAutofill = plugin.autofillListener
                    if (activeAutofill != null) {
                        try {
                            plugin.mContext.unregisterReceiver(activeAutofill)
                        } catch (e: Exception) {
                        }
                        plugin.autofillListener = null
                    }
                    // The success reply is sent whether or not a receiver was registered.
                    // manualListener is left as it was.
                    androidx.credentials.r_2.q(null)
                } catch (e: Throwable) {
                    AppUtils.flutterErrorToList(e)
                }
                callback.reply(list)
            }

            4 -> {
                val list = try {
                    val activeUserConsent = plugin.userConsentListener
                    if (activeUserConsent != null) {
                        try {
                            plugin.mContext.unregisterReceiver(activeUserConsent)
                        } catch (e: Exception) {
                        }
                        plugin.userConsentListener = null
                    }
                    // Like index 3, but for the consent receiver. Any pending manualListener is
                    // also kept here.
                    androidx.credentials.r_2.q(null)
                } catch (e: Throwable) {
                    AppUtils.flutterErrorToList(e)
                }
                callback.reply(list)
            }

            else -> {
                // Request the phone-number hint picker
                val listener = ResultCallback(callback, 1)
                plugin.manualListener = listener
                val request = GetPhoneNumberHintIntentRequest.builder().build()
                val client = Identity.getSignInClient(plugin.mContext)
                val intent = client.getPhoneNumberHintIntent(request)
                val resolutionHandler = DispatchFunction(plugin, 5)
                // A successful hint intent goes through DispatchFunction(plugin, 5). A failure
                // goes to the same listener that was stored as manualListener above.
                intent.addOnSuccessListener(CallbackAdapter(resolutionHandler, 11))
                    .addOnFailureListener(CallbackAdapter(listener, 12))
            }
        }
    }
}
