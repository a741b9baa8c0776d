package codec

/** Scores a codec for a format when decoders are sorted: the higher, the earlier it is tried. */
fun interface CodecScorer {
    fun score(value: Any?): Int
}
