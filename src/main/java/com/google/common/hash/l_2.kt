package com.google.common.hash

import java.nio.charset.Charset

/**
 * A hasher as the app's BaseHasher implements it: bytes (d takes the offset, the bytes and the
 * count) and text in a charset go into the hash.
 */
interface l_2 : z_2 {
    fun d(offset: Int, input: ByteArray, length: Int): l_2

    fun e(input: CharSequence, charset: Charset): l_2

    fun h(input: CharSequence, charset: Charset): l_2
}
