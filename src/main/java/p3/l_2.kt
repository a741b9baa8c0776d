package p3

import androidx.emoji2.text.TypefaceEmojiRasterizer

/**
 * The emoji processor's callback (emoji2 keeps its own package-private, so a class elsewhere can't implement it):
 * [a] is called for each emoji found in the text, [g] gives what the callback built.
 */
interface l_2<T> {
    fun a(sequence: CharSequence, start: Int, end: Int, metadata: TypefaceEmojiRasterizer): Boolean

    fun g(): T
}
