package r4

/** A value of [type] carrying optional [data]. */
class q_2(@JvmField val type: o_2?, @JvmField val data: l_2?) : c5.o_2
