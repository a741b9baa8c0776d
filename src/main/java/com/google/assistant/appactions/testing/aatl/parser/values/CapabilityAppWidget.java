package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValue;
import com.google.common.collect.ImmutableList;
import java.util.Optional;

/** An {@code <app-widget>} fulfillment. */
public abstract class CapabilityAppWidget {
  public abstract ImmutableList<CapabilityParameter> capabilityParameterList();

  public abstract ImmutableList<ShortcutExtra> extraList();

  public abstract Optional<ResourceValue> id();

  public abstract Optional<ResourceValue> targetClass();

  public static Builder builder() {
    return new AutoValue_CapabilityAppWidget.Builder();
  }

  /** Builder for {@link CapabilityAppWidget}. */
  public abstract static class Builder {
    public abstract CapabilityAppWidget build();

    public abstract ImmutableList.Builder<CapabilityParameter> capabilityParameterListBuilder();

    public abstract ImmutableList.Builder<ShortcutExtra> extraListBuilder();

    public abstract CapabilityAppWidget.Builder setId(ResourceValue resourceValue);

    public abstract CapabilityAppWidget.Builder setTargetClass(ResourceValue resourceValue);

    public Builder addCapabilityParameter(CapabilityParameter value) {
      capabilityParameterListBuilder().add(value);
      return this;
    }

    public Builder addExtra(ShortcutExtra value) {
      extraListBuilder().add(value);
      return this;
    }
  }
}
