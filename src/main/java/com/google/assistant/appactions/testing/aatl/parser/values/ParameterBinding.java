package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValue;
import java.util.Optional;

/** A {@code <parameter-binding>} of a capability binding. */
public abstract class ParameterBinding {
  public abstract Optional<ResourceValue> parameterName();

  public abstract Optional<ResourceValue> value();

  public static Builder builder() {
    return new AutoValue_ParameterBinding.Builder();
  }

  /** Builder for {@link ParameterBinding}. */
  public abstract static class Builder {
    public abstract ParameterBinding.Builder setParameterName(ResourceValue parameterName);

    public abstract ParameterBinding.Builder setValue(ResourceValue value);

    public abstract ParameterBinding build();
  }
}
