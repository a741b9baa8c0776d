package r4

/** A source of c5.o_2 values: g gives the default one, i one of the given type with the given data. */
interface r_2 {
    fun g(): c5.o_2

    fun i(type: o_2?, data: l_2?): c5.o_2
}
