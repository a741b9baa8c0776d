package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValue;
import com.google.common.collect.ImmutableList;
import java.util.Optional;

/** A {@code <service>} fulfillment. */
public abstract class CapabilityService {
  public abstract ImmutableList<CapabilityParameter> capabilityParameterList();

  public abstract ImmutableList<ShortcutExtra> extraList();

  public abstract Optional<ResourceValue> id();

  public abstract Optional<ResourceValue> name();

  public static Builder builder() {
    return new AutoValue_CapabilityService.Builder();
  }

  /** Builder for {@link CapabilityService}. */
  public abstract static class Builder {
    public abstract CapabilityService.Builder setId(ResourceValue id);

    public abstract CapabilityService.Builder setName(ResourceValue name);

    public abstract ImmutableList.Builder<CapabilityParameter> capabilityParameterListBuilder();

    public abstract ImmutableList.Builder<ShortcutExtra> extraListBuilder();

    public abstract CapabilityService build();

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
