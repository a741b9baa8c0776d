package com.google.android.gms.measurement.internal

/** Holds the work launcher ([c], a work model e_2) that stops a timed-out work. */
class z0_2(@JvmField val c: Any?)
