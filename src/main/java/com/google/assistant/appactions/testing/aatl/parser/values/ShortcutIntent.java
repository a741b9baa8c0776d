package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValue;
import com.google.common.collect.ImmutableList;
import java.util.Optional;

/** The {@code <intent>} of a shortcut. */
public abstract class ShortcutIntent {
  public abstract Optional<ResourceValue> action();

  public abstract Optional<ResourceValue> data();

  public abstract ImmutableList<ShortcutExtra> extraList();

  public abstract Optional<ResourceValue> id();

  public abstract Optional<ResourceValue> targetClass();

  public abstract Optional<ResourceValue> targetPackage();

  public static Builder builder() {
    return new AutoValue_ShortcutIntent.Builder();
  }

  /** Builder for {@link ShortcutIntent}. */
  public abstract static class Builder {
    public abstract ImmutableList.Builder<ShortcutExtra> extraListBuilder();

    public abstract ShortcutIntent.Builder setAction(ResourceValue action);

    public abstract ShortcutIntent.Builder setData(ResourceValue data);

    public abstract ShortcutIntent.Builder setId(ResourceValue id);

    public abstract ShortcutIntent.Builder setTargetClass(ResourceValue targetClass);

    public abstract ShortcutIntent.Builder setTargetPackage(ResourceValue targetPackage);

    public abstract ShortcutIntent build();

    public Builder addExtra(ShortcutExtra value) {
      extraListBuilder().add(value);
      return this;
    }
  }
}
