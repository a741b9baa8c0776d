package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.common.collect.ImmutableList;

/** An {@code <entity-set-reference>} element. */
public abstract class DynamicEntitySetReference {
  public abstract AppSearchCorpusMetadata appSearchCorpusMetadata();

  public abstract ImmutableList<CapabilityBinding> capabilityBindingList();

  public static Builder builder() {
    return new AutoValue_DynamicEntitySetReference.Builder();
  }

  /** Builder for {@link DynamicEntitySetReference}. */
  public abstract static class Builder {
    public abstract AppSearchCorpusMetadata.Builder appSearchCorpusMetadataBuilder();

    public abstract ImmutableList.Builder<CapabilityBinding> capabilityBindingListBuilder();

    public abstract DynamicEntitySetReference build();

    public Builder addCapabilityBinding(CapabilityBinding value) {
      capabilityBindingListBuilder().add(value);
      return this;
    }
  }
}
