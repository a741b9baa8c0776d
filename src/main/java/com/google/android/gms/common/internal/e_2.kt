package com.google.android.gms.common.internal

/** Marker implemented by support.StateHolder; callers use no member of it. */
interface e_2
