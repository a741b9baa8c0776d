package com.google.common.hash

/** A sink that takes bytes; each put returns the sink for chaining. */
interface z_2 {
    fun c(input: ByteArray): z_2
}
