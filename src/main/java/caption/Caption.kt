package caption

/** A caption being built: its text, an explicit text size and its size type, and text derived from it. */
class Caption {
    @JvmField var text: CharSequence? = null
    @JvmField var textCache: CharSequence? = null
    @JvmField var textSize: Float = -Float.MAX_VALUE
    @JvmField var textSizeType: Int = Int.MIN_VALUE
}
