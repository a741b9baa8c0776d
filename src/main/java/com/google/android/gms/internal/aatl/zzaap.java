package com.google.android.gms.internal.aatl;

/** A reference to an error message. */
public final class zzaap {}
