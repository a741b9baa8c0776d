package androidx.fragment.app

/** An instance Dart creates through the [target] API that made it; [kind] tells which. */
class q_2(@JvmField val target: Any?, @JvmField val kind: Int)
