/*
 * Wraps a single immutable list of capability parameters with value equality, hashing and a
 * readable toString. Its Builder hands out one list builder, created on first request, and build
 * freezes it, or uses an empty list if none was requested.
 */
package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.common.collect.ImmutableList;

/** AutoValue implementation of {@link ShortcutFulfillment}. */
final class AutoValue_ShortcutFulfillment extends ShortcutFulfillment {

  private final ImmutableList<CapabilityParameter> capabilityParameterList;

  private AutoValue_ShortcutFulfillment(
      ImmutableList<CapabilityParameter> capabilityParameterList) {
    // Never null on a built instance, since build substitutes an empty list.
    this.capabilityParameterList = capabilityParameterList;
  }

  @Override
  public ImmutableList<CapabilityParameter> capabilityParameterList() {
    return capabilityParameterList;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equal to any ShortcutFulfillment with the same parameters in the same order; list equality
    // compares by position.
    if (o instanceof ShortcutFulfillment) {
      ShortcutFulfillment that = (ShortcutFulfillment) o;
      return this.capabilityParameterList.equals(that.capabilityParameterList());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The result is 1000003 XOR the list hash; for an empty list (hash 1) that is 1000003 ^ 1 =
    // 1000002.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= capabilityParameterList.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "ShortcutFulfillment{"
        + "capabilityParameterList=" + capabilityParameterList
        + "}";
  }

  public static final class Builder extends ShortcutFulfillment.Builder {
    private ImmutableList<CapabilityParameter> capabilityParameterList;
    private ImmutableList.Builder<CapabilityParameter> capabilityParameterListBuilder$;

    @Override
    public ImmutableList.Builder<CapabilityParameter> capabilityParameterListBuilder() {
      if (capabilityParameterListBuilder$ == null) {
        capabilityParameterListBuilder$ = new ImmutableList.Builder<>();
      }
      return capabilityParameterListBuilder$;
    }

    @Override
    public ShortcutFulfillment build() {
      // A requested list builder takes precedence over the stored list; with neither present, ImmutableList.of()
      // is used.
      if (capabilityParameterListBuilder$ != null) {
        // Rebuilt from the list builder on each build call, so parameters added after an earlier
        // build appear in the next result, while the earlier instance keeps its own list.
        capabilityParameterList = capabilityParameterListBuilder$.build();
      } else if (capabilityParameterList == null) {
        capabilityParameterList = ImmutableList.of();
      }
      return new AutoValue_ShortcutFulfillment(
          capabilityParameterList);
    }
  }

}
