package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.common.collect.ImmutableList;

/** A {@code <shortcut-fulfillment>} of a capability. */
public abstract class ShortcutFulfillment {
  public abstract ImmutableList<CapabilityParameter> capabilityParameterList();

  public static Builder builder() {
    return new AutoValue_ShortcutFulfillment.Builder();
  }

  /** Builder for {@link ShortcutFulfillment}. */
  public abstract static class Builder {
    public abstract ImmutableList.Builder<CapabilityParameter> capabilityParameterListBuilder();

    public abstract ShortcutFulfillment build();

    public Builder addCapabilityParameter(CapabilityParameter value) {
      capabilityParameterListBuilder().add(value);
      return this;
    }
  }
}
