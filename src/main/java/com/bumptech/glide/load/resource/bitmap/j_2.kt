package com.bumptech.glide.load.resource.bitmap

import java.io.IOException

/**
 * A reader of image header bytes: [f] one unsigned byte, [b] an unsigned big-endian short, [skip]
 * past bytes. Glide's own DefaultImageHeaderParser.Reader is package-private, so a class outside
 * this package can't implement it.
 */
interface j_2 {
    @Throws(IOException::class)
    fun f(): Short

    @Throws(IOException::class)
    fun b(): Int

    @Throws(IOException::class)
    fun skip(count: Long): Long
}
