/*
 * Links AppSearchCorpusMetadata with an immutable list of CapabilityBinding values as one
 * immutable record. Both parts are filled only through nested builders, which the Builder creates
 * on first request. build() turns each builder into its final value. If a builder was never
 * requested, build() uses a default instead: metadata from an empty AppSearchCorpusMetadata
 * builder, or an empty list. equals and hashCode cover the two fields in that order.
 */
package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.common.collect.ImmutableList;

import unnamed.TextUtils2;

final class AutoValue_DynamicEntitySetReference extends DynamicEntitySetReference {

  private final AppSearchCorpusMetadata appSearchCorpusMetadata;
  private final ImmutableList<CapabilityBinding> capabilityBindingList;

  private AutoValue_DynamicEntitySetReference(
      AppSearchCorpusMetadata appSearchCorpusMetadata,
      ImmutableList<CapabilityBinding> capabilityBindingList) {
    this.appSearchCorpusMetadata = appSearchCorpusMetadata;
    this.capabilityBindingList = capabilityBindingList;
  }

  @Override
  public AppSearchCorpusMetadata appSearchCorpusMetadata() {
    return appSearchCorpusMetadata;
  }

  @Override
  public ImmutableList<CapabilityBinding> capabilityBindingList() {
    return capabilityBindingList;
  }

  /**
   * Accepts any DynamicEntitySetReference implementation. The metadata is compared first, and the
   * order-sensitive binding list is compared only if the metadata matches.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DynamicEntitySetReference) {
      DynamicEntitySetReference reference = (DynamicEntitySetReference) o;
      if (appSearchCorpusMetadata.equals(reference.appSearchCorpusMetadata())
          && capabilityBindingList.equals(reference.capabilityBindingList())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Seeds with the metadata hash XOR 0xf4243 (1000003), multiplies by 1000003 and XORs in the list
   * hash, where an empty list contributes 1.
   */
  @Override
  public int hashCode() {
    return (appSearchCorpusMetadata.hashCode() ^ 0xf4243) * 1000003 ^ capabilityBindingList.hashCode();
  }

  @Override
  public String toString() {
    return TextUtils2.concatFive("DynamicEntitySetReference{appSearchCorpusMetadata=",
        String.valueOf(appSearchCorpusMetadata), ", capabilityBindingList=", String.valueOf(capabilityBindingList),
        "}");
  }

  public static final class Builder extends DynamicEntitySetReference.Builder {
    private AppSearchCorpusMetadata appSearchCorpusMetadata;
    private AppSearchCorpusMetadata.Builder appSearchCorpusMetadataBuilder$;
    private ImmutableList<CapabilityBinding> capabilityBindingList;
    private ImmutableList.Builder<CapabilityBinding> capabilityBindingListBuilder$;
    public Builder() {
    }
    /**
     * Returns one shared metadata builder across calls, so separate edits combine into a single
     * metadata value at build().
     */
    @Override
    public AppSearchCorpusMetadata.Builder appSearchCorpusMetadataBuilder() {
      if (appSearchCorpusMetadataBuilder$ == null) {
        appSearchCorpusMetadataBuilder$ = AppSearchCorpusMetadata.builder();
      }
      return appSearchCorpusMetadataBuilder$;
    }
    @Override
    public ImmutableList.Builder<CapabilityBinding> capabilityBindingListBuilder() {
      if (capabilityBindingListBuilder$ == null) {
        capabilityBindingListBuilder$ = new ImmutableList.Builder<>();
      }
      return capabilityBindingListBuilder$;
    }
    @Override
    public DynamicEntitySetReference build() {
      // A requested metadata builder is rebuilt on every build(). Without one, the first build()
      // stores a default, and later builds reuse that same object.
      if (appSearchCorpusMetadataBuilder$ != null) {
        this.appSearchCorpusMetadata = appSearchCorpusMetadataBuilder$.build();
      } else if (this.appSearchCorpusMetadata == null) {
        this.appSearchCorpusMetadata = AppSearchCorpusMetadata.builder().build();
      }
      // The binding list follows the same rule: a requested builder comes first, otherwise an
      // empty list is used and kept once set.
      if (capabilityBindingListBuilder$ != null) {
        this.capabilityBindingList = capabilityBindingListBuilder$.build();
      } else if (this.capabilityBindingList == null) {
        this.capabilityBindingList = ImmutableList.of();
      }
      return new AutoValue_DynamicEntitySetReference(
          appSearchCorpusMetadata,
          capabilityBindingList);
    }
  }

}
