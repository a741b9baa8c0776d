package com.google.android.gms.internal.aatl;

/** The type of a resource. */
public final class zzbj {}
