package com.google.android.gms.internal.aatl;

/** The data of an Android intent. */
public final class zzzj {}
