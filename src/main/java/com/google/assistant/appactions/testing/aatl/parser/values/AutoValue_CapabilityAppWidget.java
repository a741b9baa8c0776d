/*
 * Pairs an optional id and target class with a list of ShortcutExtra entries and a list of
 * CapabilityParameter entries in one immutable value. Its private constructor is reached only from
 * the nested Builder. The Builder keeps each list either as a lazily created list builder or as a
 * stored list, and build() settles both before it constructs the instance. equals, hashCode and
 * toString use one fixed field order: id, targetClass, extraList, capabilityParameterList.
 */
package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.common.collect.ImmutableList;
import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValue;

import java.util.Optional;

final class AutoValue_CapabilityAppWidget extends CapabilityAppWidget {
    private final Optional<ResourceValue> id;
    private final Optional<ResourceValue> targetClass;
    private final ImmutableList<ShortcutExtra> extraList;
    /**
     * Neither list field is null in a built instance, since build() assigns each one before
     * calling the constructor.
     */
    private final ImmutableList<CapabilityParameter> capabilityParameterList;

    private AutoValue_CapabilityAppWidget(Optional<ResourceValue> id, Optional<ResourceValue> targetClass, ImmutableList<ShortcutExtra> extraList, ImmutableList<CapabilityParameter> capabilityParameterList) {
        this.id = id;
        this.targetClass = targetClass;
        this.extraList = extraList;
        this.capabilityParameterList = capabilityParameterList;
    }

    @Override
    public final ImmutableList<CapabilityParameter> capabilityParameterList() {
        return capabilityParameterList;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Any CapabilityAppWidget implementation can match, because fields are read through its
        // accessors. The && chain stops at the first field that differs.
        if (object instanceof CapabilityAppWidget) {
            CapabilityAppWidget capabilityAppWidget = (CapabilityAppWidget) object;
            if (this.id.equals(capabilityAppWidget.id()) && this.targetClass.equals(capabilityAppWidget.targetClass()) && this.extraList.equals(capabilityAppWidget.extraList()) && this.capabilityParameterList.equals(capabilityAppWidget.capabilityParameterList())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final ImmutableList<ShortcutExtra> extraList() {
        return extraList;
    }

    @Override
    public final int hashCode() {
        // Uses the same fold as the sibling value types: XOR the running hash with the next
        // field's hash, multiply by 1000003, and let the int wrap. An empty list hashes to 1 under
        // the List contract and an empty Optional to 0, so two default-built widgets hash alike.
        return ((((((this.id.hashCode() ^ 1000003) * 1000003) ^ this.targetClass.hashCode()) * 1000003) ^ this.extraList.hashCode()) * 1000003) ^ this.capabilityParameterList.hashCode();
    }

    @Override
    public final Optional<ResourceValue> id() {
        return this.id;
    }

    @Override
    public final Optional<ResourceValue> targetClass() {
        return this.targetClass;
    }

    @Override
    public final String toString() {
        // Lists print in bracket form, for example extraList=[] when no extras were added.
        String valueOf = String.valueOf(this.id);
        String valueOf2 = String.valueOf(this.targetClass);
        String valueOf3 = String.valueOf(this.extraList);
        String valueOf4 = String.valueOf(this.capabilityParameterList);
        StringBuilder sb = new StringBuilder("CapabilityAppWidget{id=");
        sb.append(valueOf);
        sb.append(", targetClass=");
        sb.append(valueOf2);
        sb.append(", extraList=");
        sb.append(valueOf3);
        sb.append(", capabilityParameterList=");
        sb.append(valueOf4);
        sb.append("}");
        return sb.toString();
    }

    public static final class Builder extends com.google.assistant.appactions.testing.aatl.parser.values.CapabilityAppWidget.Builder {
        private ImmutableList<CapabilityParameter> capabilityParameterList;
        /**
         * Once capabilityParameterListBuilder() has been called, build() uses this builder even if
         * nothing was added to it, which gives an empty list.
         */
        private ImmutableList.Builder<CapabilityParameter> capabilityParameterListBuilder$;
        private ImmutableList<ShortcutExtra> extraList;
        private ImmutableList.Builder<ShortcutExtra> extraListBuilder$;
        /**
         * These start as Optional.empty(), so an unset id or target class reaches the constructor
         * as empty rather than null.
         */
        private Optional<ResourceValue> id = Optional.empty();
        private Optional<ResourceValue> targetClass = Optional.empty();

        @Override
        public final CapabilityAppWidget build() {
            // List builders, if requested, take precedence over set lists; otherwise default to empty.
            ImmutableList.Builder<ShortcutExtra> extraBuilder = this.extraListBuilder$;
            if (extraBuilder != null) {
                this.extraList = extraBuilder.build();
            } else if (this.extraList == null) {
                this.extraList = ImmutableList.of();
            }
            // Resolved independently of extraList. Requesting only extraListBuilder() leaves
            // capabilityParameterList on its stored value or on ImmutableList.of().
            ImmutableList.Builder<CapabilityParameter> parameterBuilder = this.capabilityParameterListBuilder$;
            if (parameterBuilder != null) {
                this.capabilityParameterList = parameterBuilder.build();
            } else if (this.capabilityParameterList == null) {
                this.capabilityParameterList = ImmutableList.of();
            }
            return new AutoValue_CapabilityAppWidget(this.id, this.targetClass, this.extraList, this.capabilityParameterList);
        }

        @Override
        public final ImmutableList.Builder<CapabilityParameter> capabilityParameterListBuilder() {
            if (this.capabilityParameterListBuilder$ == null) {
                this.capabilityParameterListBuilder$ = new ImmutableList.Builder<>();
            }
            return this.capabilityParameterListBuilder$;
        }

        @Override
        public final ImmutableList.Builder<ShortcutExtra> extraListBuilder() {
            // Created on the first call and reused after that. Extras added to the returned
            // builder appear in the widget only when build() runs.
            if (this.extraListBuilder$ == null) {
                this.extraListBuilder$ = new ImmutableList.Builder<>();
            }
            return this.extraListBuilder$;
        }

        @Override
        public final com.google.assistant.appactions.testing.aatl.parser.values.CapabilityAppWidget.Builder setId(ResourceValue resourceValue) {
            // Optional.of throws NullPointerException on null, so passing null fails here at set
            // time, not later in build().
            this.id = Optional.of(resourceValue);
            return this;
        }

        @Override
        public final com.google.assistant.appactions.testing.aatl.parser.values.CapabilityAppWidget.Builder setTargetClass(ResourceValue resourceValue) {
            // Each call overwrites the previous target class; the last value set before build() is
            // the one kept.
            this.targetClass = Optional.of(resourceValue);
            return this;
        }
    }
}
