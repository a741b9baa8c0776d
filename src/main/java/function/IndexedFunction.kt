package function

/** A function object; [kind] picks which function it is. */
class IndexedFunction(@JvmField val kind: Int)
