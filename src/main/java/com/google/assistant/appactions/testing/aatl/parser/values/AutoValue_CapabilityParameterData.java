/*
 * Wraps a single optional path pattern as an immutable value. Its Builder starts the pattern
 * empty, setPathPattern stores a present value, and build() copies whatever is set at that moment.
 */
package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValue;

import java.util.Optional;

import unnamed.TextUtils2;

final class AutoValue_CapabilityParameterData extends CapabilityParameterData {

  private final Optional<ResourceValue> pathPattern;

  private AutoValue_CapabilityParameterData(Optional<ResourceValue> pathPattern) {
    this.pathPattern = pathPattern;
  }

  /**
   * Equal to any CapabilityParameterData with an equal pathPattern, whatever its concrete class.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CapabilityParameterData) {
      CapabilityParameterData data = (CapabilityParameterData) o;
      return pathPattern.equals(data.pathPattern());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return pathPattern.hashCode() ^ 0xf4243;
  }

  @Override
  public Optional<ResourceValue> pathPattern() {
    return pathPattern;
  }

  @Override
  public String toString() {
    return TextUtils2.concatThree("CapabilityParameterData{pathPattern=", String.valueOf(pathPattern), "}");
  }

  public static final class Builder extends CapabilityParameterData.Builder {
    private Optional<ResourceValue> pathPattern;
    public Builder() {
      this.pathPattern = Optional.empty();
    }
    @Override
    public CapabilityParameterData.Builder setPathPattern(ResourceValue pathPattern) {
      this.pathPattern = Optional.of(pathPattern);
      return this;
    }
    @Override
    public CapabilityParameterData build() {
      return new AutoValue_CapabilityParameterData(pathPattern);
    }
  }

}
