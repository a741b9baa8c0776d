package androidx.compose.ui.text.platform

import androidx.compose.runtime.MutableState
import androidx.emoji2.text.EmojiCompat

/** Sets [state] to true once the emoji font has loaded; [owner] is the holder that asked. */
class f_2(private val state: MutableState<Boolean>, private val owner: Any?) : EmojiCompat.InitCallback() {
    override fun onInitialized() {
        state.value = true
    }
}
