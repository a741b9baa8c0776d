package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValue;
import com.google.common.collect.ImmutableList;
import java.util.Optional;

/** A {@code <shortcut>} element. */
public abstract class Shortcut {
  public abstract ImmutableList<CapabilityBinding> capabilityBindingList();

  public abstract Optional<ResourceValue> enabled();

  public abstract ImmutableList<ShortcutExtra> extraList();

  public abstract Optional<ResourceValue> longLabel();

  public abstract Optional<ResourceValue> shortLabel();

  public abstract Optional<ResourceValue> shortcutId();

  public abstract Optional<ShortcutIntent> shortcutIntent();

  public static Builder builder() {
    return new AutoValue_Shortcut.Builder();
  }

  /** Builder for {@link Shortcut}. */
  public abstract static class Builder {
    public abstract ImmutableList.Builder<CapabilityBinding> capabilityBindingListBuilder();

    public abstract ImmutableList.Builder<ShortcutExtra> extraListBuilder();

    public abstract Shortcut.Builder setEnabled(ResourceValue enabled);

    public abstract Shortcut.Builder setLongLabel(ResourceValue longLabel);

    public abstract Shortcut.Builder setShortLabel(ResourceValue shortLabel);

    public abstract Shortcut.Builder setShortcutId(ResourceValue shortcutId);

    public abstract Shortcut.Builder setShortcutIntent(ShortcutIntent shortcutIntent);

    public abstract Shortcut build();

    public Builder addCapabilityBinding(CapabilityBinding value) {
      capabilityBindingListBuilder().add(value);
      return this;
    }

    public Builder addExtra(ShortcutExtra value) {
      extraListBuilder().add(value);
      return this;
    }
  }
}
