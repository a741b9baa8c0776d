package androidx.fragment.app

/**
 * An operation of a fragment container: it is complete once every effect it runs has called c.
 */
class d1_2(effects: Collection<f_2>) {
    private val pending = ArrayList(effects)

    @JvmField
    var complete = pending.isEmpty()

    fun c(effect: f_2) {
        if (pending.remove(effect) && pending.isEmpty()) complete = true
    }
}
