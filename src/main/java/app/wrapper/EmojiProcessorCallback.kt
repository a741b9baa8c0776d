package app.wrapper

import androidx.emoji2.text.TypefaceEmojiRasterizer

/**
 * Visits the emoji found in a text: handleEmoji for each (false stops the walk), getResult at the
 * end.
 */
interface EmojiProcessorCallback {
    fun handleEmoji(sequence: CharSequence, start: Int, end: Int, metadata: TypefaceEmojiRasterizer): Boolean

    fun getResult(): Any
}
