package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValue;
import com.google.common.collect.ImmutableList;
import java.util.Optional;

/** A {@code <capability>} element. */
public abstract class Capability {
  public abstract ImmutableList<CapabilityFulfillment> capabilityFulfillmentList();

  public abstract Optional<ResourceValue> name();

  public abstract Optional<ResourceValue> queryPatterns();

  public abstract Optional<ResourceValue> queryPatternsId();

  public static Builder builder() {
    return new AutoValue_Capability.Builder();
  }

  /** Builder for {@link Capability}. */
  public abstract static class Builder {
    public abstract Capability build();

    public abstract ImmutableList.Builder<CapabilityFulfillment> capabilityFulfillmentListBuilder();

    public abstract Capability.Builder setName(ResourceValue resourceValue);

    public abstract Capability.Builder setQueryPatterns(ResourceValue resourceValue);

    public abstract Capability.Builder setQueryPatternsId(ResourceValue resourceValue);

    public Builder addCapabilityFulfillment(CapabilityFulfillment value) {
      capabilityFulfillmentListBuilder().add(value);
      return this;
    }
  }
}
