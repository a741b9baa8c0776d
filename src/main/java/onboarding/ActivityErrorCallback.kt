/*
 * Turns one callback value into one of six outcomes chosen by kind, reading firstArg and secondArg
 * as whatever types that kind needs. Kinds 0 to 2 treat the value as a Throwable: they dismiss the
 * progress dialog, put status, response and message extras on the activity's own intent, and
 * finish the activity with that intent as its result. Kind 3 stores a string in mutable
 * preferences and then hands both to the settings store. Kind 4 settles a JavaScript prompt from a
 * Result, and any other kind unposts a pending task.
 */
package onboarding

import android.app.ProgressDialog
import android.util.Log
import android.webkit.JsPromptResult
import androidx.datastore.preferences.core.MutablePreferences
import com.paysprint.onboardinglib.activities.AadhaarEKYCActivity
import com.paysprint.onboardinglib.activities.PanActivity
import com.paysprint.onboardinglib.activities.PanImageActivity
import app.function.Function1
import pending.PendingTask
import scheduler.Scheduler
import settings.SettingsStore
import webview.PromptHandler

class ActivityErrorCallback(val firstArg: Any?, val secondArg: Any?, val kind: Int) : Function1 {

    /**
     * Returns Unit for kinds 0 to 2 and the default branch, and null for kinds 3 and 4. A value or
     * argument of the wrong type for the kind fails with ClassCastException at the cast.
     */
    override fun invoke(  value: Any?): Any? {
        val unit = kotlin.Unit
        val second = secondArg
        val first = firstArg
        when (kind) {
            0 ->  {
                val dialog = first as ProgressDialog
                val activity = second as AadhaarEKYCActivity
                val error = value as Throwable
                val activityState = AadhaarEKYCActivity.z
                dialog.dismiss()
                val intent = activity.intent
                intent.putExtra("status", false)
                intent.putExtra("response", 0)
                // Calling toString on a null message yields the text "null", so the message extra
                // is always a string.
                intent.putExtra("message", error.message.toString())
                intent.addFlags(65536)
                // Because the launch intent is reused, any extras the caller sent arrive back
                // together with the result.
                activity.setResult(-1, intent)
                activity.finish()
                return unit
            }

            1 ->  {
                val dialog = first as ProgressDialog
                val activity = second as PanActivity
                val error = value as Throwable
                val activityState = PanActivity.f
                dialog.dismiss()
                val intent = activity.intent
                intent.putExtra("status", false)
                intent.putExtra("response", 0)
                intent.putExtra("message", error.message.toString())
                // Unlike kinds 0 and 2, this kind adds no flags to the intent.
                activity.setResult(-1, intent)
                activity.finish()
                return unit
            }

            2 ->  {
                val dialog = first as ProgressDialog
                val activity = second as PanImageActivity
                val error = value as Throwable
                val activityState = PanImageActivity.p
                dialog.dismiss()
                val intent = activity.intent
                intent.putExtra("status", false)
                intent.putExtra("response", 0)
                intent.putExtra("message", error.message.toString())
                intent.addFlags(65536)
                activity.setResult(-1, intent)
                activity.finish()
                return unit
            }

            3 ->  {
                val store = first as SettingsStore
                val s = second as String
                val preferences = value as MutablePreferences
                // applyValue runs after the set, so it receives preferences that already hold the
                // string under SettingsStore.valueKey.
                preferences.set(SettingsStore.valueKey, s)
                store.applyValue(preferences, s)
                return null
            }

            4 ->  {
                val handler = first as PromptHandler
                val result = second as JsPromptResult
                val callResult = value as Result<*>
                // A failed call cancels the prompt. A successful call confirms it with the
                // returned text, or cancels it when that text is null.
                if (callResult.isFailure) {
                    val registrar = handler.api.pigeonRegistrar
                    val failure = callResult.exceptionOrNull()!!
                    failure.message
                    Log.getStackTraceString(failure)
                    result.cancel()
                } else {
                    val text = callResult.getOrNull() as String?
                    if (text != null) {
                        result.confirm(text)
                    } else {
                        result.cancel()
                    }
                }
                return null
            }

            else->  {
                val scheduler = first as Scheduler
                val task = second as PendingTask
                val error = value as Throwable?
                scheduler.handler.removeCallbacks(task)
                return unit
            }
        }
    }
}
