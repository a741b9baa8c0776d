package w1

import android.view.KeyEvent

/**
 * Wraps a native key event.
 */
data class KeyEventWrapper(@JvmField val nativeKeyEvent: KeyEvent) {
    /**
     * Only the wrapped native event is printed, replacing the generated data-class text.
     */
    override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
