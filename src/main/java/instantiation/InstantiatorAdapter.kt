package instantiation

/** Adapts an instantiator held by holder. */
class InstantiatorAdapter(@JvmField val holder: InstantiatorHolder)
