package r4

/** The type of a q_2 value; n is the one the default value (r_2.g) has. */
enum class o_2 {
    n
}
