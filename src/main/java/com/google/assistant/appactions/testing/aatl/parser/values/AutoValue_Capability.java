/*
 * Holds an optional name, query-pattern id and query patterns, plus a list of
 * CapabilityFulfillment entries, as one immutable value. The constructor is private, so instances
 * come only from the nested Builder. The Builder collects values in mutable fields, and build()
 * settles the fulfillment list before it passes all four values to the constructor. equals,
 * hashCode and toString all visit the fields in one order: name, queryPatternsId, queryPatterns,
 * capabilityFulfillmentList.
 */
package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.common.collect.ImmutableList;
import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValue;

import java.util.Optional;

final class AutoValue_Capability extends Capability {
    private final Optional<ResourceValue> name;
    private final Optional<ResourceValue> queryPatternsId;
    private final Optional<ResourceValue> queryPatterns;
    /**
     * Not null in a built instance, because build() puts either a built list or ImmutableList.of()
     * here before the constructor runs.
     */
    private final ImmutableList<CapabilityFulfillment> capabilityFulfillmentList;

    private AutoValue_Capability(Optional<ResourceValue> name, Optional<ResourceValue> queryPatternsId, Optional<ResourceValue> queryPatterns, ImmutableList<CapabilityFulfillment> capabilityFulfillmentList) {
        this.name = name;
        this.queryPatternsId = queryPatternsId;
        this.queryPatterns = queryPatterns;
        this.capabilityFulfillmentList = capabilityFulfillmentList;
    }

    @Override
    public final ImmutableList<CapabilityFulfillment> capabilityFulfillmentList() {
        return capabilityFulfillmentList;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Matches any Capability instance, not only this class, and compares through its
        // accessors. Another Capability implementation with equal values is therefore equal too.
        if (object instanceof Capability) {
            Capability capability = (Capability) object;
            if (!this.name.equals(capability.name()) || !this.queryPatternsId.equals(capability.queryPatternsId()) || !this.queryPatterns.equals(capability.queryPatterns()) || !this.capabilityFulfillmentList.equals(capability.capabilityFulfillmentList())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds in each field's hash with an XOR and then a multiply by 1000003, and the int wraps
        // on overflow. An empty Optional hashes to 0, so an unset name starts the fold at 0 ^
        // 1000003 = 1000003.
        return ((((((this.name.hashCode() ^ 1000003) * 1000003) ^ this.queryPatternsId.hashCode()) * 1000003) ^ this.queryPatterns.hashCode()) * 1000003) ^ this.capabilityFulfillmentList.hashCode();
    }

    @Override
    public final Optional<ResourceValue> name() {
        return this.name;
    }

    @Override
    public final Optional<ResourceValue> queryPatterns() {
        return this.queryPatterns;
    }

    @Override
    public final Optional<ResourceValue> queryPatternsId() {
        return this.queryPatternsId;
    }

    @Override
    public final String toString() {
        // Optional prints as Optional.empty or Optional[value], so a default-built instance gives
        // Capability{name=Optional.empty, queryPatternsId=Optional.empty,
        // queryPatterns=Optional.empty, capabilityFulfillmentList=[]}.
        String valueOf = String.valueOf(this.name);
        String valueOf2 = String.valueOf(this.queryPatternsId);
        String valueOf3 = String.valueOf(this.queryPatterns);
        String valueOf4 = String.valueOf(this.capabilityFulfillmentList);
        StringBuilder sb = new StringBuilder("Capability{name=");
        sb.append(valueOf);
        sb.append(", queryPatternsId=");
        sb.append(valueOf2);
        sb.append(", queryPatterns=");
        sb.append(valueOf3);
        sb.append(", capabilityFulfillmentList=");
        sb.append(valueOf4);
        sb.append("}");
        return sb.toString();
    }

    public static final class Builder extends com.google.assistant.appactions.testing.aatl.parser.values.Capability.Builder {
        private ImmutableList<CapabilityFulfillment> capabilityFulfillmentList;
        /**
         * Created lazily by capabilityFulfillmentListBuilder(). While it is null, build() uses the
         * stored list or an empty one.
         */
        private ImmutableList.Builder<CapabilityFulfillment> capabilityFulfillmentListBuilder$;
        private Optional<ResourceValue> name = Optional.empty();
        private Optional<ResourceValue> queryPatterns = Optional.empty();
        private Optional<ResourceValue> queryPatternsId = Optional.empty();

        @Override
        public final Capability build() {
            // A list builder, if one was requested, takes precedence over a set list; otherwise default to empty.
            ImmutableList.Builder<CapabilityFulfillment> listBuilder = this.capabilityFulfillmentListBuilder$;
            // ImmutableList.Builder.build() takes a snapshot. Entries added to the same builder
            // after build() show up in a later build() but not in the instance already returned.
            if (listBuilder != null) {
                this.capabilityFulfillmentList = listBuilder.build();
            } else if (this.capabilityFulfillmentList == null) {
                this.capabilityFulfillmentList = ImmutableList.of();
            }
            return new AutoValue_Capability(this.name, this.queryPatternsId, this.queryPatterns, this.capabilityFulfillmentList);
        }

        /**
         * Returns the same list builder on every call, so entries added through several calls end
         * up in one list, in insertion order.
         */
        @Override
        public final ImmutableList.Builder<CapabilityFulfillment> capabilityFulfillmentListBuilder() {
            if (this.capabilityFulfillmentListBuilder$ == null) {
                this.capabilityFulfillmentListBuilder$ = new ImmutableList.Builder<>();
            }
            return this.capabilityFulfillmentListBuilder$;
        }

        @Override
        public final com.google.assistant.appactions.testing.aatl.parser.values.Capability.Builder setName(ResourceValue resourceValue) {
            // Optional.of throws NullPointerException on null, so an absent name must be left
            // unset rather than passed as null.
            this.name = Optional.of(resourceValue);
            return this;
        }

        @Override
        public final com.google.assistant.appactions.testing.aatl.parser.values.Capability.Builder setQueryPatterns(ResourceValue resourceValue) {
            this.queryPatterns = Optional.of(resourceValue);
            return this;
        }

        @Override
        public final com.google.assistant.appactions.testing.aatl.parser.values.Capability.Builder setQueryPatternsId(ResourceValue resourceValue) {
            // Each call replaces the previous id; build() keeps the last one set.
            this.queryPatternsId = Optional.of(resourceValue);
            return this;
        }
    }
}
