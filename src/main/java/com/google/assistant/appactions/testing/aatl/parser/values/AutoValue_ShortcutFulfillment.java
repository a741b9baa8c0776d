package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.android.gms.internal.aatl.zzpv;
import com.google.android.gms.internal.aatl.zzpy;

/** AutoValue implementation of {@link ShortcutFulfillment}. */
final class AutoValue_ShortcutFulfillment extends ShortcutFulfillment {

  private final zzpy<CapabilityParameter> capabilityParameterList;

  /**
   * Holds the single list; it must be non-null because equals and hashCode call into it. The
   * Builder always provides one.
   */
  private AutoValue_ShortcutFulfillment(
      zzpy<CapabilityParameter> capabilityParameterList) {
    this.capabilityParameterList = capabilityParameterList;
  }

  @Override
  public zzpy<CapabilityParameter> capabilityParameterList() {
    return capabilityParameterList;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ShortcutFulfillment) {
      ShortcutFulfillment that = (ShortcutFulfillment) o;
      return this.capabilityParameterList.equals(that.capabilityParameterList());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // One field: the result is 1000003 XOR the list's hash. If that hash were 1, hashCode would
    // return 1000002.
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
    private zzpy<CapabilityParameter> capabilityParameterList;
    private zzpv<CapabilityParameter> capabilityParameterListBuilder$;

    @Override
    public zzpv<CapabilityParameter> capabilityParameterListBuilder() {
      // Created once and reused, so elements added across separate calls end up in the same list.
      if (capabilityParameterListBuilder$ == null) {
        capabilityParameterListBuilder$ = new zzpv<>();
      }
      return capabilityParameterListBuilder$;
    }

    @Override
    public ShortcutFulfillment build() {
      // A requested zzpv takes precedence over the stored list; with neither present, zzpy.zzl()
      // is used.
      if (capabilityParameterListBuilder$ != null) {
        capabilityParameterList = capabilityParameterListBuilder$.zzh();
      } else if (capabilityParameterList == null) {
        capabilityParameterList = zzpy.zzl();
      }
      return new AutoValue_ShortcutFulfillment(
          capabilityParameterList);
    }
  }

}
