/*
 * Describes an intent as one immutable value. It holds optional id, action, targetClass,
 * targetPackage, data and urlTemplate values, a fulfillmentMode of type zzajy and a
 * supportsForegroundAppInteraction value, plus lists of ShortcutExtra and CapabilityParameter
 * entries. Instances come only from the nested Builder, which keeps scalar values as Optionals
 * that start empty. It keeps each list either as a lazily created list builder or as a stored
 * list. build() settles both lists and passes all ten values to the private constructor in
 * declaration order, the same order that equals, hashCode and toString follow.
 */
package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.android.gms.internal.aatl.zzajy;
import com.google.common.collect.ImmutableList;
import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValue;

import java.util.Optional;

final class AutoValue_CapabilityIntent extends CapabilityIntent {
    private final Optional<ResourceValue> id;
    private final Optional<ResourceValue> action;
    private final Optional<ResourceValue> targetClass;
    private final Optional<ResourceValue> targetPackage;
    private final Optional<ResourceValue> data;
    private final Optional<ResourceValue> urlTemplate;
    private final ImmutableList<ShortcutExtra> extraList;
    private final ImmutableList<CapabilityParameter> capabilityParameterList;
    /**
     * Unlike the other optional fields it holds a zzajy, not a ResourceValue, so it has its own
     * setter. Its equality and hash come from zzajy through Optional's equals and hashCode.
     */
    private final Optional<zzajy> fulfillmentMode;
    private final Optional<ResourceValue> supportsForegroundAppInteraction;

    /**
     * build() passes the arguments by position. Swapping two Optional<ResourceValue> parameters
     * here would still compile but would store each value in the other's field.
     */
    private AutoValue_CapabilityIntent(Optional<ResourceValue> id, Optional<ResourceValue> action, Optional<ResourceValue> targetClass, Optional<ResourceValue> targetPackage, Optional<ResourceValue> data, Optional<ResourceValue> urlTemplate, ImmutableList<ShortcutExtra> extraList, ImmutableList<CapabilityParameter> capabilityParameterList, Optional<zzajy> fulfillmentMode, Optional<ResourceValue> supportsForegroundAppInteraction) {
        this.id = id;
        this.action = action;
        this.targetClass = targetClass;
        this.targetPackage = targetPackage;
        this.data = data;
        this.urlTemplate = urlTemplate;
        this.extraList = extraList;
        this.capabilityParameterList = capabilityParameterList;
        this.fulfillmentMode = fulfillmentMode;
        this.supportsForegroundAppInteraction = supportsForegroundAppInteraction;
    }

    @Override
    public final Optional<ResourceValue> action() {
        return this.action;
    }

    @Override
    public final ImmutableList<CapabilityParameter> capabilityParameterList() {
        return capabilityParameterList;
    }

    @Override
    public final Optional<ResourceValue> data() {
        return this.data;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof CapabilityIntent) {
            CapabilityIntent capabilityIntent = (CapabilityIntent) object;
            // Any CapabilityIntent implementation can match, since all ten fields are read through
            // accessors. The chain stops at the first field that differs.
            if (!this.id.equals(capabilityIntent.id()) || !this.action.equals(capabilityIntent.action()) || !this.targetClass.equals(capabilityIntent.targetClass()) || !this.targetPackage.equals(capabilityIntent.targetPackage()) || !this.data.equals(capabilityIntent.data()) || !this.urlTemplate.equals(capabilityIntent.urlTemplate()) || !this.extraList.equals(capabilityIntent.extraList()) || !this.capabilityParameterList.equals(capabilityIntent.capabilityParameterList()) || !this.fulfillmentMode.equals(capabilityIntent.fulfillmentMode()) || !this.supportsForegroundAppInteraction.equals(capabilityIntent.supportsForegroundAppInteraction())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final ImmutableList<ShortcutExtra> extraList() {
        return extraList;
    }

    @Override
    public final Optional<zzajy> fulfillmentMode() {
        return fulfillmentMode;
    }

    @Override
    public final int hashCode() {
        // Nine rounds of multiply-by-1000003 fold in the ten field hashes in declaration order,
        // with XOR between rounds and int wraparound. Because position matters, two intents that
        // differ only by having their action and data values swapped can hash differently.
        return ((((((((((((((((((this.id.hashCode() ^ 1000003) * 1000003) ^ this.action.hashCode()) * 1000003) ^ this.targetClass.hashCode()) * 1000003) ^ this.targetPackage.hashCode()) * 1000003) ^ this.data.hashCode()) * 1000003) ^ this.urlTemplate.hashCode()) * 1000003) ^ this.extraList.hashCode()) * 1000003) ^ this.capabilityParameterList.hashCode()) * 1000003) ^ this.fulfillmentMode.hashCode()) * 1000003) ^ this.supportsForegroundAppInteraction.hashCode();
    }

    @Override
    public final Optional<ResourceValue> id() {
        return this.id;
    }

    @Override
    public final Optional<ResourceValue> supportsForegroundAppInteraction() {
        return supportsForegroundAppInteraction;
    }

    @Override
    public final Optional<ResourceValue> targetClass() {
        return this.targetClass;
    }

    @Override
    public final Optional<ResourceValue> targetPackage() {
        return this.targetPackage;
    }

    @Override
    public final String toString() {
        // Every field is turned into text with String.valueOf before appending. An empty Optional
        // shows as Optional.empty and an empty list as [], for example
        // fulfillmentMode=Optional.empty, extraList=[].
        String valueOf = String.valueOf(this.id);
        String valueOf2 = String.valueOf(this.action);
        String valueOf3 = String.valueOf(this.targetClass);
        String valueOf4 = String.valueOf(this.targetPackage);
        String valueOf5 = String.valueOf(this.data);
        String valueOf6 = String.valueOf(this.urlTemplate);
        String valueOf7 = String.valueOf(this.extraList);
        String valueOf8 = String.valueOf(this.capabilityParameterList);
        String valueOf9 = String.valueOf(this.fulfillmentMode);
        String valueOf10 = String.valueOf(this.supportsForegroundAppInteraction);
        StringBuilder stringBuilder = new StringBuilder("CapabilityIntent{id=");
        stringBuilder.append(valueOf);
        stringBuilder.append(", action=");
        stringBuilder.append(valueOf2);
        stringBuilder.append(", targetClass=");
        stringBuilder.append(valueOf3);
        stringBuilder.append(", targetPackage=");
        stringBuilder.append(valueOf4);
        stringBuilder.append(", data=");
        stringBuilder.append(valueOf5);
        stringBuilder.append(", urlTemplate=");
        stringBuilder.append(valueOf6);
        stringBuilder.append(", extraList=");
        stringBuilder.append(valueOf7);
        stringBuilder.append(", capabilityParameterList=");
        stringBuilder.append(valueOf8);
        stringBuilder.append(", fulfillmentMode=");
        stringBuilder.append(valueOf9);
        stringBuilder.append(", supportsForegroundAppInteraction=");
        stringBuilder.append(valueOf10);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    @Override
    public final Optional<ResourceValue> urlTemplate() {
        return this.urlTemplate;
    }

    public static final class Builder extends com.google.assistant.appactions.testing.aatl.parser.values.CapabilityIntent.Builder {
        private Optional<ResourceValue> action = Optional.empty();
        /**
         * extraList and capabilityParameterList stay null while values are being collected. Only
         * build() assigns them.
         */
        private ImmutableList<CapabilityParameter> capabilityParameterList;
        private ImmutableList.Builder<CapabilityParameter> capabilityParameterListBuilder$;
        private Optional<ResourceValue> data = Optional.empty();
        private ImmutableList<ShortcutExtra> extraList;
        private ImmutableList.Builder<ShortcutExtra> extraListBuilder$;
        /**
         * Starts empty, so an intent built without setFulfillmentMode carries Optional.empty()
         * rather than null.
         */
        private Optional<zzajy> fulfillmentMode = Optional.empty();
        private Optional<ResourceValue> id = Optional.empty();
        private Optional<ResourceValue> supportsForegroundAppInteraction = Optional.empty();
        private Optional<ResourceValue> targetClass = Optional.empty();
        private Optional<ResourceValue> targetPackage = Optional.empty();
        private Optional<ResourceValue> urlTemplate = Optional.empty();

        @Override
        public final CapabilityIntent build() {
            // List builders, if requested, take precedence over set lists; otherwise default to empty.
            ImmutableList.Builder<ShortcutExtra> extraBuilder = this.extraListBuilder$;
            // Calling build() twice runs extraBuilder.build() again, so extras added between the
            // two calls appear only in the second intent.
            if (extraBuilder != null) {
                this.extraList = extraBuilder.build();
            } else if (this.extraList == null) {
                this.extraList = ImmutableList.of();
            }
            // Handled separately from extras. Each list falls back to ImmutableList.of() only when it has
            // neither a list builder nor a stored value.
            ImmutableList.Builder<CapabilityParameter> parameterBuilder = this.capabilityParameterListBuilder$;
            if (parameterBuilder != null) {
                this.capabilityParameterList = parameterBuilder.build();
            } else if (this.capabilityParameterList == null) {
                this.capabilityParameterList = ImmutableList.of();
            }
            return new AutoValue_CapabilityIntent(this.id, this.action, this.targetClass, this.targetPackage, this.data, this.urlTemplate, this.extraList, this.capabilityParameterList, this.fulfillmentMode, this.supportsForegroundAppInteraction);
        }

        @Override
        public final ImmutableList.Builder<CapabilityParameter> capabilityParameterListBuilder() {
            // Returns one builder per Builder instance. Parameters added through separate calls
            // collect in one list, in insertion order.
            if (this.capabilityParameterListBuilder$ == null) {
                this.capabilityParameterListBuilder$ = new ImmutableList.Builder<>();
            }
            return this.capabilityParameterListBuilder$;
        }

        @Override
        public final ImmutableList.Builder<ShortcutExtra> extraListBuilder() {
            // Uses the same lazy pattern as capabilityParameterListBuilder(), but extras and
            // parameters never share a builder.
            if (this.extraListBuilder$ == null) {
                this.extraListBuilder$ = new ImmutableList.Builder<>();
            }
            return this.extraListBuilder$;
        }

        @Override
        public final com.google.assistant.appactions.testing.aatl.parser.values.CapabilityIntent.Builder setAction(ResourceValue resourceValue) {
            // Optional.of throws NullPointerException for a null argument. This and every other
            // setter in this Builder therefore fails at once on null instead of storing an empty
            // value.
            this.action = Optional.of(resourceValue);
            return this;
        }

        @Override
        public final com.google.assistant.appactions.testing.aatl.parser.values.CapabilityIntent.Builder setData(ResourceValue resourceValue) {
            this.data = Optional.of(resourceValue);
            return this;
        }

        @Override
        public final com.google.assistant.appactions.testing.aatl.parser.values.CapabilityIntent.Builder setFulfillmentMode(zzajy mode) {
            // Stores the zzajy value as given. As with the other setters, null is rejected by
            // Optional.of.
            this.fulfillmentMode = Optional.of(mode);
            return this;
        }

        @Override
        public final com.google.assistant.appactions.testing.aatl.parser.values.CapabilityIntent.Builder setId(ResourceValue resourceValue) {
            this.id = Optional.of(resourceValue);
            return this;
        }

        @Override
        public final com.google.assistant.appactions.testing.aatl.parser.values.CapabilityIntent.Builder setSupportsForegroundAppInteraction(ResourceValue resourceValue) {
            // Kept as a ResourceValue like the other optional fields. The Builder stores it
            // without reading or checking it.
            this.supportsForegroundAppInteraction = Optional.of(resourceValue);
            return this;
        }

        @Override
        public final com.google.assistant.appactions.testing.aatl.parser.values.CapabilityIntent.Builder setTargetClass(ResourceValue resourceValue) {
            this.targetClass = Optional.of(resourceValue);
            return this;
        }

        @Override
        public final com.google.assistant.appactions.testing.aatl.parser.values.CapabilityIntent.Builder setTargetPackage(ResourceValue resourceValue) {
            // Repeated calls overwrite one another; the last target package set before build() is
            // the one the intent keeps.
            this.targetPackage = Optional.of(resourceValue);
            return this;
        }

        @Override
        public final com.google.assistant.appactions.testing.aatl.parser.values.CapabilityIntent.Builder setUrlTemplate(ResourceValue resourceValue) {
            // Like the other setters, this returns the same Builder, so calls can be chained
            // before build().
            this.urlTemplate = Optional.of(resourceValue);
            return this;
        }

        /**
         * Reads back the pending URL template before build() runs. It returns Optional.empty() if
         * setUrlTemplate has not been called.
         */
        @Override
        public final Optional<ResourceValue> urlTemplate() {
            return this.urlTemplate;
        }
    }
}
