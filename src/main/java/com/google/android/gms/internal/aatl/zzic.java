package com.google.android.gms.internal.aatl;

/** The context of an agent version error. */
public final class zzic {}
