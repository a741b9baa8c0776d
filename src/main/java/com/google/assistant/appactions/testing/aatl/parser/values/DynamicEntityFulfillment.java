package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.common.collect.ImmutableList;

/** An {@code <entity-fulfillment>} of a capability. */
public abstract class DynamicEntityFulfillment {
  public abstract ImmutableList<CapabilityParameter> capabilityParameterList();

  public abstract ImmutableList<ShortcutExtra> extraList();

  public static Builder builder() {
    return new AutoValue_DynamicEntityFulfillment.Builder();
  }

  /** Builder for {@link DynamicEntityFulfillment}. */
  public abstract static class Builder {
    public abstract ImmutableList.Builder<CapabilityParameter> capabilityParameterListBuilder();

    public abstract ImmutableList.Builder<ShortcutExtra> extraListBuilder();

    public abstract DynamicEntityFulfillment build();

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
