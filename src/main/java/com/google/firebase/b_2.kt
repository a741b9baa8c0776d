package com.google.firebase

/** A connect attempt's state; [b] is true while the attempt is in flight. */
class b_2 {
    @JvmField var b: Boolean = false
}
