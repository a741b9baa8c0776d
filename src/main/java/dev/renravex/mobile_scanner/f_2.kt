package dev.renravex.mobile_scanner

/** The scanner; [d] receives the message of an analysis that failed. */
class f_2(@JvmField val d: (String) -> Unit)
