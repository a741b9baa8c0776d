@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.window.core

import java.lang.reflect.Method

/** A listener added through reflection; [dispose] removes it with [removeMethod] from [obj]. */
class e_2(private val removeMethod: Method, private val obj: Any, private val consumer: Any) : ConsumerAdapter.Subscription {
    override fun dispose() {
        removeMethod.invoke(obj, consumer)
    }
}
