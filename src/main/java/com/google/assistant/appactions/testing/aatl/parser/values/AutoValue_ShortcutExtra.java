/*
 * Holds one optional key and one optional value, each a ResourceValue, as an immutable pair with
 * value equality. Its Builder starts both as Optional.empty(), and build copies whatever was set.
 */
package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValue;

import java.util.Optional;

/** AutoValue implementation of {@link ShortcutExtra}. */
final class AutoValue_ShortcutExtra extends ShortcutExtra {

  private final Optional<ResourceValue> key;

  private final Optional<ResourceValue> value;

  private AutoValue_ShortcutExtra(
      Optional<ResourceValue> key,
      Optional<ResourceValue> value) {
    this.key = key;
    this.value = value;
  }

  /**
   * Equal to any ShortcutExtra whose key and value Optionals are equal, so two extras with neither
   * field set compare equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ShortcutExtra) {
      ShortcutExtra that = (ShortcutExtra) o;
      return this.key.equals(that.key())
          && this.value.equals(that.value());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With both fields empty (each hashing to 0), the first round gives 1000003 ^ 0 = 1000003.
    // Then 1000003 * 1000003 wraps in int arithmetic before the final XOR with 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= key.hashCode();
    h$ *= 1000003;
    h$ ^= value.hashCode();
    return h$;
  }

  @Override
  public Optional<ResourceValue> key() {
    return key;
  }

  @Override
  public String toString() {
    return "ShortcutExtra{"
        + "key=" + key + ", "
        + "value=" + value
        + "}";
  }

  @Override
  public Optional<ResourceValue> value() {
    return value;
  }

  public static final class Builder extends ShortcutExtra.Builder {
    private Optional<ResourceValue> key = Optional.empty();
    private Optional<ResourceValue> value = Optional.empty();

    @Override
    public ShortcutExtra.Builder setKey(ResourceValue key) {
      // Optional.of throws NullPointerException on null; to leave the key absent, skip this call
      // rather than passing null.
      this.key = Optional.of(key);
      return this;
    }

    @Override
    public ShortcutExtra.Builder setValue(ResourceValue value) {
      this.value = Optional.of(value);
      return this;
    }

    @Override
    public ShortcutExtra build() {
      return new AutoValue_ShortcutExtra(
          key,
          value);
    }
  }

}
