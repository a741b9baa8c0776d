/*
 * Immutable bundle of three optional error details: a String value, an Integer limit and a zzht
 * denialReason. Each is held as an Optional that stays empty until its Builder setter is called.
 * build has no required properties and never fails, so an unconfigured Builder yields parameters
 * with all three empty. equals, hashCode and toString cover all three Optionals.
 */
package com.google.assistant.appactions.testing.aatl.parser.exception;

import com.google.android.gms.internal.aatl.zzht;

import java.util.Optional;

final class AutoValue_ErrorParameters extends ErrorParameters {

  private final Optional<String> value;

  private final Optional<Integer> limit;

  private final Optional<zzht> denialReason;

  private AutoValue_ErrorParameters(
      Optional<String> value,
      Optional<Integer> limit,
      Optional<zzht> denialReason) {
    this.value = value;
    this.limit = limit;
    this.denialReason = denialReason;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ErrorParameters) {
      ErrorParameters that = (ErrorParameters) o;
      return this.value.equals(that.getValue())
          && this.limit.equals(that.getLimit())
          && this.denialReason.equals(that.getDenialReason());
    }
    return false;
  }

  @Override
  public Optional<zzht> getDenialReason() {
    return denialReason;
  }

  @Override
  public Optional<Integer> getLimit() {
    return limit;
  }

  @Override
  public Optional<String> getValue() {
    return value;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= value.hashCode();
    h$ *= 1000003;
    h$ ^= limit.hashCode();
    h$ *= 1000003;
    h$ ^= denialReason.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "ErrorParameters{"
        + "value=" + value + ", "
        + "limit=" + limit + ", "
        + "denialReason=" + denialReason
        + "}";
  }

  public static final class Builder extends ErrorParameters.Builder {
    /**
     * Each property starts empty, so build can pass the fields straight through without null
     * checks.
     */
    private Optional<String> value = Optional.empty();
    private Optional<Integer> limit = Optional.empty();
    private Optional<zzht> denialReason = Optional.empty();
    @Override
    public ErrorParameters.Builder setValue(String value) {
      // Optional.of rejects null with NullPointerException, so a null value or denialReason fails
      // here rather than becoming an empty Optional.
      this.value = Optional.of(value);
      return this;
    }
    @Override
    public ErrorParameters.Builder setLimit(int limit) {
      // The int is boxed to Integer, so setLimit(5) stores Optional[5]. No setter clears a limit
      // once it is set.
      this.limit = Optional.of(limit);
      return this;
    }
    @Override
    public ErrorParameters.Builder setDenialReason(zzht denialReason) {
      this.denialReason = Optional.of(denialReason);
      return this;
    }
    @Override
    public ErrorParameters build() {
      return new AutoValue_ErrorParameters(
          this.value,
          this.limit,
          this.denialReason);
    }
  }

}
