package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.android.gms.internal.aatl.zzzj;
import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValue;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import java.util.Optional;

/** An Android intent description. */
public abstract class AndroidIntent {
  public abstract Optional<String> action();

  public abstract Optional<String> className();

  public abstract Optional<zzzj> data();

  public abstract ImmutableMap<String, ResourceValue> extras();

  public abstract Optional<String> identifier();

  public abstract Optional<String> packageName();

  public abstract ImmutableList<String> templatedExtras();

  /** Builder for {@link AndroidIntent}. */
  public abstract static class Builder {
    public abstract AndroidIntent build();

    public abstract ImmutableMap.Builder<String, ResourceValue> extrasBuilder();

    public abstract AndroidIntent.Builder setAction(String str);

    public abstract AndroidIntent.Builder setClassName(String str);

    public abstract AndroidIntent.Builder setData(zzzj data);

    public abstract AndroidIntent.Builder setIdentifier(String str);

    public abstract AndroidIntent.Builder setPackageName(String str);

    public abstract ImmutableList.Builder<String> templatedExtrasBuilder();
  }
}
