package c5

/** What an r4.r_2 source gives: a value of a type with optional data (r4.q_2). */
interface o_2
