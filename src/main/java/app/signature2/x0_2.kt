package app.signature2

/** One received value, wrapped as CallbackHandler appends it to its list. */
class x0_2(@JvmField val value: i1_2?)
