package textutil

/** Cuts text into pieces of at most a column's width. */
object TextSplitter {
    @JvmStatic
    fun split(width: Int, text: String): MutableList<String> = text.chunked(width).toMutableList()
}
