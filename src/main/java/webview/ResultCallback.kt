/*
 * Adapts a WebView ValueCallback to a Kotlin continuation that always receives a successful
 * Result. Kind 0 casts the value to a nullable Boolean, and any other kind casts it to a nullable
 * String.
 */
package webview

import android.webkit.ValueCallback
import kotlin.Result

class ResultCallback(
    val continuation: Function<*>,
    val kind: Int
) : ValueCallback<Any?> {
   override fun onReceiveValue(t: Any?) {
       when (kind) {
           0 -> {
               (this.continuation as (Result<Boolean?>) -> Unit).invoke(Result.success(t as Boolean?))
           }
           else -> {
               (this.continuation as (Result<String?>) -> Unit).invoke(Result.success(t as String?))
           }
       }
   }
}
