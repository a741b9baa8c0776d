package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.android.gms.internal.aatl.zzajy;
import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValue;
import com.google.common.collect.ImmutableList;
import java.util.Optional;

/** An {@code <intent>} or {@code <slice>} fulfillment of a capability. */
public abstract class CapabilityIntent {
  public abstract Optional<ResourceValue> action();

  public abstract ImmutableList<CapabilityParameter> capabilityParameterList();

  public abstract Optional<ResourceValue> data();

  public abstract ImmutableList<ShortcutExtra> extraList();

  public abstract Optional<zzajy> fulfillmentMode();

  public abstract Optional<ResourceValue> id();

  public abstract Optional<ResourceValue> supportsForegroundAppInteraction();

  public abstract Optional<ResourceValue> targetClass();

  public abstract Optional<ResourceValue> targetPackage();

  public abstract Optional<ResourceValue> urlTemplate();

  public static Builder builder() {
    return new AutoValue_CapabilityIntent.Builder();
  }

  /** Builder for {@link CapabilityIntent}. */
  public abstract static class Builder {
    public abstract CapabilityIntent build();

    public abstract ImmutableList.Builder<CapabilityParameter> capabilityParameterListBuilder();

    public abstract ImmutableList.Builder<ShortcutExtra> extraListBuilder();

    public abstract CapabilityIntent.Builder setAction(ResourceValue resourceValue);

    public abstract CapabilityIntent.Builder setData(ResourceValue resourceValue);

    public abstract CapabilityIntent.Builder setFulfillmentMode(zzajy mode);

    public abstract CapabilityIntent.Builder setId(ResourceValue resourceValue);

    public abstract CapabilityIntent.Builder setSupportsForegroundAppInteraction(ResourceValue resourceValue);

    public abstract CapabilityIntent.Builder setTargetClass(ResourceValue resourceValue);

    public abstract CapabilityIntent.Builder setTargetPackage(ResourceValue resourceValue);

    public abstract CapabilityIntent.Builder setUrlTemplate(ResourceValue resourceValue);

    public abstract Optional<ResourceValue> urlTemplate();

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
