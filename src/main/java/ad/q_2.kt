package ad

/**
 * b holds the pending futures of a tracker; each is removed from it once it completes.
 */
class q_2(@JvmField val b: Any?)
