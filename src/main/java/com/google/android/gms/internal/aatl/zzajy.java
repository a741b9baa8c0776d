package com.google.android.gms.internal.aatl;

/** How a capability intent is fulfilled: by a deep link or by a slice. */
public enum zzajy {
  DEEPLINK,
  SLICE
}
