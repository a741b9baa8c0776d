package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValue;
import java.util.Optional;

/** A {@code <parameter>} of a fulfillment. */
public abstract class CapabilityParameter {
  public abstract CapabilityParameterData data();

  public abstract Optional<ResourceValue> entityMatchRequired();

  public abstract Optional<ResourceValue> key();

  public abstract Optional<ResourceValue> mimeType();

  public abstract Optional<ResourceValue> name();

  public abstract Optional<ResourceValue> prohibited();

  public abstract Optional<ResourceValue> required();

  public abstract Optional<ResourceValue> shortcutMatchRequired();

  public static Builder builder() {
    return new AutoValue_CapabilityParameter.Builder();
  }

  /** Builder for {@link CapabilityParameter}. */
  public abstract static class Builder {
    public abstract CapabilityParameter.Builder setName(ResourceValue name);

    public abstract CapabilityParameter.Builder setKey(ResourceValue key);

    public abstract CapabilityParameter.Builder setMimeType(ResourceValue mimeType);

    public abstract CapabilityParameter.Builder setRequired(ResourceValue required);

    public abstract CapabilityParameter.Builder setShortcutMatchRequired(ResourceValue shortcutMatchRequired);

    public abstract CapabilityParameter.Builder setEntityMatchRequired(ResourceValue entityMatchRequired);

    public abstract CapabilityParameter.Builder setProhibited(ResourceValue prohibited);

    public abstract CapabilityParameterData.Builder dataBuilder();

    public abstract CapabilityParameter build();
  }
}
