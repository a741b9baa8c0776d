package app.signature2

/** A value handed to a pj.c0_2 receiver; no member of it is called. */
open class i1_2
