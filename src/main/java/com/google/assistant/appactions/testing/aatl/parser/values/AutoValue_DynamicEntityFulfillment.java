package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.android.gms.internal.aatl.zzpv;
import com.google.android.gms.internal.aatl.zzpy;

import unnamed.TextUtils2;

/**
 * Pair of lists with no optional fields. Both are set by build() and never null.
 */
final class AutoValue_DynamicEntityFulfillment extends DynamicEntityFulfillment {

  private final zzpy<CapabilityParameter> capabilityParameterList;
  private final zzpy<ShortcutExtra> extraList;

  private AutoValue_DynamicEntityFulfillment(
      zzpy<CapabilityParameter> capabilityParameterList,
      zzpy<ShortcutExtra> extraList) {
    this.capabilityParameterList = capabilityParameterList;
    this.extraList = extraList;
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
  public zzpy<ShortcutExtra> extraList() {
    return extraList;
  }

  @Override
  public int hashCode() {
    // Two-field form of the shared hash, (h1 ^ 1000003) * 1000003 ^ h2, where 0xf4243 is 1000003.
    // Swapping the fields changes the result, so their order is part of the hash.
    return (capabilityParameterList.hashCode() ^ 0xf4243) * 1000003 ^ extraList.hashCode();
  }

  @Override
  public String toString() {
    return TextUtils2.concat5("DynamicEntityFulfillment{capabilityParameterList=",
        String.valueOf(capabilityParameterList), ", extraList=", String.valueOf(extraList), "}");
  }

  public static final class Builder extends DynamicEntityFulfillment.Builder {
    private zzpy<CapabilityParameter> capabilityParameterList;
    private zzpv<CapabilityParameter> capabilityParameterListBuilder$;
    private zzpy<ShortcutExtra> extraList;
    private zzpv<ShortcutExtra> extraListBuilder$;
    /**
     * No defaults are set. Both list fields stay null until build() resolves them.
     */
    public Builder() {
    }
    @Override
    public zzpv<CapabilityParameter> capabilityParameterListBuilder() {
      if (capabilityParameterListBuilder$ == null) {
        capabilityParameterListBuilder$ = new zzpv<>();
      }
      return capabilityParameterListBuilder$;
    }
    @Override
    public zzpv<ShortcutExtra> extraListBuilder() {
      if (extraListBuilder$ == null) {
        extraListBuilder$ = new zzpv<>();
      }
      return extraListBuilder$;
    }
    @Override
    public DynamicEntityFulfillment build() {
      // Builder output takes precedence. Without a builder the list falls back to zzpy.zzl(), so
      // build() succeeds even when nothing was requested.
      if (capabilityParameterListBuilder$ != null) {
        this.capabilityParameterList = capabilityParameterListBuilder$.zzh();
      } else if (this.capabilityParameterList == null) {
        this.capabilityParameterList = zzpy.zzl();
      }
      if (extraListBuilder$ != null) {
        this.extraList = extraListBuilder$.zzh();
      } else if (this.extraList == null) {
        this.extraList = zzpy.zzl();
      }
      return new AutoValue_DynamicEntityFulfillment(
          capabilityParameterList,
          extraList);
    }
  }

}
