package androidx.fragment.app

/**
 * An operation of a fragment container: once every effect it runs has called c, onComplete runs.
 */
class d1_2(private val effects: MutableList<f_2>, private val onComplete: Runnable) {
    fun c(effect: f_2) {
        if (effects.remove(effect) && effects.isEmpty()) {
            onComplete.run()
        }
    }
}
