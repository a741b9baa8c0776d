package androidx.fragment.app

/**
 * A fragment view's animation effect: c is its animation info, whose a is the operation the
 * effect runs for.
 */
class f_2(@JvmField val c: Info) {
    class Info(@JvmField val a: Any?)
}
