package androidx.compose.foundation.text.input.internal

import java.util.LinkedList

/** A target [b] set once; calls queued in [d] before then, and the pending one [c]. */
class f_2 {
    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null

    @JvmField
    val d: Any = LinkedList<Any?>()
}
