package instantiation

/** Holds the adapter that makes its instances. */
class InstantiatorHolder(@JvmField val adapter: InstantiatorAdapter)
