package com.bumptech.glide

/** Trie helpers of the persistent map (app.persistent.map). */
object e_2 {
    /** The 5-bit segment of [hash] that picks a position at the level with this [shift]. */
    @JvmStatic
    fun s(hash: Int, shift: Int) = (hash ushr shift) and 31
}
