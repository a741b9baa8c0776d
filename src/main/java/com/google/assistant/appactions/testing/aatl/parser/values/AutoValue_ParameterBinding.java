/*
 * Stores an optional parameter name and an optional value as an immutable binding. The Builder
 * starts both empty, and its setters only replace them with present values, so an instance can
 * hold neither, either or both.
 */
package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValue;

import java.util.Optional;

import unnamed.TextUtils2;

final class AutoValue_ParameterBinding extends ParameterBinding {

  private final Optional<ResourceValue> parameterName;
  private final Optional<ResourceValue> value;

  private AutoValue_ParameterBinding(
      Optional<ResourceValue> parameterName,
      Optional<ResourceValue> value) {
    this.parameterName = parameterName;
    this.value = value;
  }

  /**
   * Any ParameterBinding with equal name and value Optionals counts as equal, so an unset name
   * matches only another unset name.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParameterBinding) {
      ParameterBinding binding = (ParameterBinding) o;
      if (parameterName.equals(binding.parameterName()) && value.equals(binding.value())) {
        return true;
      }
    }
    return false;
  }

  /**
   * For a binding with neither field set, both Optionals hash to 0, so the result is 1000003 *
   * 1000003, which wraps in int to -721379959.
   */
  @Override
  public int hashCode() {
    return (parameterName.hashCode() ^ 0xf4243) * 1000003 ^ value.hashCode();
  }

  @Override
  public Optional<ResourceValue> parameterName() {
    return parameterName;
  }

  @Override
  public String toString() {
    return TextUtils2.concatFive("ParameterBinding{parameterName=", String.valueOf(parameterName), ", value=",
        String.valueOf(value), "}");
  }

  @Override
  public Optional<ResourceValue> value() {
    return value;
  }

  public static final class Builder extends ParameterBinding.Builder {
    private Optional<ResourceValue> parameterName;
    private Optional<ResourceValue> value;
    public Builder() {
      this.parameterName = Optional.empty();
      this.value = Optional.empty();
    }
    @Override
    public ParameterBinding.Builder setParameterName(ResourceValue parameterName) {
      // Optional.of rejects null with NullPointerException, so a field that is present always
      // holds a value.
      this.parameterName = Optional.of(parameterName);
      return this;
    }
    @Override
    public ParameterBinding.Builder setValue(ResourceValue value) {
      this.value = Optional.of(value);
      return this;
    }
    /**
     * Takes the current fields without any checks, so a binding with no name or no value still
     * builds.
     */
    @Override
    public ParameterBinding build() {
      return new AutoValue_ParameterBinding(
          parameterName,
          value);
    }
  }

}
