package r4

/** The data a q_2 value may carry; no member of it is called. */
interface l_2
