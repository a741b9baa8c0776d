/*
 * Pairs an immutable list of CapabilityParameter values with an immutable list of ShortcutExtra
 * values. The Builder hands out one lazily made list builder per list. build() turns each into the
 * stored list or falls back to an empty one, so neither field is ever null in an instance.
 * Equality and hashing compare the two lists element by element and in order.
 */
package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.common.collect.ImmutableList;

import unnamed.TextUtils2;

final class AutoValue_DynamicEntityFulfillment extends DynamicEntityFulfillment {

  private final ImmutableList<CapabilityParameter> capabilityParameterList;
  private final ImmutableList<ShortcutExtra> extraList;

  private AutoValue_DynamicEntityFulfillment(
      ImmutableList<CapabilityParameter> capabilityParameterList,
      ImmutableList<ShortcutExtra> extraList) {
    this.capabilityParameterList = capabilityParameterList;
    this.extraList = extraList;
  }

  @Override
  public ImmutableList<CapabilityParameter> capabilityParameterList() {
    return capabilityParameterList;
  }

  /**
   * Matches any DynamicEntityFulfillment by its two lists, so the same elements in a different
   * order make the objects unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DynamicEntityFulfillment) {
      DynamicEntityFulfillment fulfillment = (DynamicEntityFulfillment) o;
      if (capabilityParameterList.equals(fulfillment.capabilityParameterList())
          && extraList.equals(fulfillment.extraList())) {
        return true;
      }
    }
    return false;
  }

  @Override
  public ImmutableList<ShortcutExtra> extraList() {
    return extraList;
  }

  /**
   * With both lists empty, each list hashes to 1. That gives (1 ^ 1000003) = 1000002, times
   * 1000003, XOR 1, which wraps in int to -722379961.
   */
  @Override
  public int hashCode() {
    return (capabilityParameterList.hashCode() ^ 0xf4243) * 1000003 ^ extraList.hashCode();
  }

  @Override
  public String toString() {
    return TextUtils2.concatFive("DynamicEntityFulfillment{capabilityParameterList=",
        String.valueOf(capabilityParameterList), ", extraList=", String.valueOf(extraList), "}");
  }

  public static final class Builder extends DynamicEntityFulfillment.Builder {
    private ImmutableList<CapabilityParameter> capabilityParameterList;
    private ImmutableList.Builder<CapabilityParameter> capabilityParameterListBuilder$;
    private ImmutableList<ShortcutExtra> extraList;
    private ImmutableList.Builder<ShortcutExtra> extraListBuilder$;
    /**
     * Both list fields start null, and only build() ever assigns them.
     */
    public Builder() {
    }
    /**
     * Returns the same builder on every call, so additions made through separate calls collect
     * into one list.
     */
    @Override
    public ImmutableList.Builder<CapabilityParameter> capabilityParameterListBuilder() {
      if (capabilityParameterListBuilder$ == null) {
        capabilityParameterListBuilder$ = new ImmutableList.Builder<>();
      }
      return capabilityParameterListBuilder$;
    }
    @Override
    public ImmutableList.Builder<ShortcutExtra> extraListBuilder() {
      if (extraListBuilder$ == null) {
        extraListBuilder$ = new ImmutableList.Builder<>();
      }
      return extraListBuilder$;
    }
    @Override
    public DynamicEntityFulfillment build() {
      // Builder output takes precedence. Without a builder the list falls back to ImmutableList.of(), so
      // build() succeeds even when nothing was requested.
      if (capabilityParameterListBuilder$ != null) {
        this.capabilityParameterList = capabilityParameterListBuilder$.build();
      } else if (this.capabilityParameterList == null) {
        this.capabilityParameterList = ImmutableList.of();
      }
      if (extraListBuilder$ != null) {
        this.extraList = extraListBuilder$.build();
      } else if (this.extraList == null) {
        this.extraList = ImmutableList.of();
      }
      // Calling build() again yields a new instance, and a list whose builder was requested
      // reflects every element added up to that call.
      return new AutoValue_DynamicEntityFulfillment(
          capabilityParameterList,
          extraList);
    }
  }

}
