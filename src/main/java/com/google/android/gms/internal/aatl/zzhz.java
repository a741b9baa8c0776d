package com.google.android.gms.internal.aatl;

/** The id of an agent version error. */
public final class zzhz {}
