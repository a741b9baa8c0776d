package com.google.android.gms.internal.aatl;

/** A condition on a value. */
public interface zzjx<T> {}
