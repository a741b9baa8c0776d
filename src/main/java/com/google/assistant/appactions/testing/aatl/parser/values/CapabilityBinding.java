package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValue;
import java.util.Optional;

/** A {@code <capability-binding>} of a shortcut or entity-set reference. */
public abstract class CapabilityBinding {
  public abstract Optional<ResourceValue> capabilityName();

  public abstract ParameterBinding parameterBinding();

  public abstract Optional<ResourceValue> value();

  public static Builder builder() {
    return new AutoValue_CapabilityBinding.Builder();
  }

  /** Builder for {@link CapabilityBinding}. */
  public abstract static class Builder {
    public abstract CapabilityBinding build();

    public abstract ParameterBinding.Builder parameterBindingBuilder();

    public abstract CapabilityBinding.Builder setCapabilityName(ResourceValue resourceValue);

    public abstract CapabilityBinding.Builder setValue(ResourceValue resourceValue);
  }
}
