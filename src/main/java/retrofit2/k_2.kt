package retrofit2

/**
 * The callback an executor-bound call enqueues on its delegate; b is that executor-bound call.
 */
class k_2(@JvmField val b: Any?)
