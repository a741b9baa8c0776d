package com.google.assistant.appactions.testing.aatl.parser.utils;

import com.google.android.gms.internal.aatl.zzbj;

/** A resource name and its type. */
public abstract class ResourceUrl {
  public abstract String name();

  public abstract zzbj type();
}
