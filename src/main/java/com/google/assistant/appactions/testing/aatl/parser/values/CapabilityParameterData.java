package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValue;
import java.util.Optional;

/** The {@code <data>} of a parameter. */
public abstract class CapabilityParameterData {
  public abstract Optional<ResourceValue> pathPattern();

  public static Builder builder() {
    return new AutoValue_CapabilityParameterData.Builder();
  }

  /** Builder for {@link CapabilityParameterData}. */
  public abstract static class Builder {
    public abstract CapabilityParameterData.Builder setPathPattern(ResourceValue pathPattern);

    public abstract CapabilityParameterData build();
  }
}
