package registry

/** An empty registry of the given [kind], held by a support.StateHolder of kind 1. */
class Registry(@JvmField val kind: Int)
