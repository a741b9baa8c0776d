package com.google.android.gms.internal.aatl;

/** Why a request was denied. */
public final class zzht {}
