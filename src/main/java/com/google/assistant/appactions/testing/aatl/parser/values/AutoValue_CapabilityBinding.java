/*
 * Links an optional capability name and an optional value to a required ParameterBinding in one
 * immutable value, built through the nested Builder. The Builder either holds a ParameterBinding
 * or lazily creates a ParameterBinding.Builder, and build() turns whichever applies into the
 * stored binding before it calls the private constructor. equals, hashCode and toString cover the
 * three fields in the order capabilityName, parameterBinding, value.
 */
package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValue;

import java.util.Optional;

final class AutoValue_CapabilityBinding extends CapabilityBinding {
    private final Optional<ResourceValue> capabilityName;
    /**
     * Held directly rather than wrapped in Optional, so equals and hashCode call its methods
     * straight away. build() assigns it before the constructor runs.
     */
    private final ParameterBinding parameterBinding;
    private final Optional<ResourceValue> value;

    private AutoValue_CapabilityBinding(Optional<ResourceValue> capabilityName, ParameterBinding parameterBinding, Optional<ResourceValue> value) {
        this.capabilityName = capabilityName;
        this.parameterBinding = parameterBinding;
        this.value = value;
    }

    @Override
    public final Optional<ResourceValue> capabilityName() {
        return this.capabilityName;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof CapabilityBinding) {
            CapabilityBinding capabilityBinding = (CapabilityBinding) object;
            // Compares through the CapabilityBinding accessors, so any implementation with equal
            // capabilityName, parameterBinding and value counts as equal.
            if (!this.capabilityName.equals(capabilityBinding.capabilityName()) || !this.parameterBinding.equals(capabilityBinding.parameterBinding()) || !this.value.equals(capabilityBinding.value())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // With three fields the fold runs twice. It takes (capabilityName hash ^ 1000003) *
        // 1000003, XORs in the parameterBinding hash, multiplies by 1000003 again and XORs in the
        // value hash. Each multiply wraps on int overflow.
        return ((((this.capabilityName.hashCode() ^ 1000003) * 1000003) ^ this.parameterBinding.hashCode()) * 1000003) ^ this.value.hashCode();
    }

    @Override
    public final ParameterBinding parameterBinding() {
        return this.parameterBinding;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.capabilityName);
        // Relies on ParameterBinding's own toString, so the nested binding's text appears inside
        // this one.
        String valueOf2 = String.valueOf(this.parameterBinding);
        String valueOf3 = String.valueOf(this.value);
        StringBuilder sb = new StringBuilder("CapabilityBinding{capabilityName=");
        sb.append(valueOf);
        sb.append(", parameterBinding=");
        sb.append(valueOf2);
        sb.append(", value=");
        sb.append(valueOf3);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final Optional<ResourceValue> value() {
        return this.value;
    }

    public static final class Builder extends com.google.assistant.appactions.testing.aatl.parser.values.CapabilityBinding.Builder {
        private Optional<ResourceValue> capabilityName = Optional.empty();
        private ParameterBinding parameterBinding;
        /**
         * Lets callers fill in the binding in place through a nested builder. It stays null until
         * parameterBindingBuilder() is first called.
         */
        private com.google.assistant.appactions.testing.aatl.parser.values.ParameterBinding.Builder parameterBindingBuilder$;
        private Optional<ResourceValue> value = Optional.empty();

        @Override
        public final CapabilityBinding build() {
            // A nested builder, if requested, takes precedence over a set value; otherwise build an empty binding.
            ParameterBinding.Builder builder = this.parameterBindingBuilder$;
            if (builder != null) {
                this.parameterBinding = builder.build();
            } else if (this.parameterBinding == null) {
                this.parameterBinding = ParameterBinding.builder().build();
            }
            return new AutoValue_CapabilityBinding(this.capabilityName, this.parameterBinding, this.value);
        }

        @Override
        public final com.google.assistant.appactions.testing.aatl.parser.values.ParameterBinding.Builder parameterBindingBuilder() {
            // Reuses one nested builder, so edits made through separate calls all go into the same
            // binding.
            if (this.parameterBindingBuilder$ == null) {
                this.parameterBindingBuilder$ = ParameterBinding.builder();
            }
            return this.parameterBindingBuilder$;
        }

        @Override
        public final com.google.assistant.appactions.testing.aatl.parser.values.CapabilityBinding.Builder setCapabilityName(ResourceValue resourceValue) {
            // Optional.of throws NullPointerException for null, so leave the name unset to keep it
            // empty.
            this.capabilityName = Optional.of(resourceValue);
            return this;
        }

        @Override
        public final com.google.assistant.appactions.testing.aatl.parser.values.CapabilityBinding.Builder setValue(ResourceValue resourceValue) {
            // Replaces any earlier value; only the last call before build() counts.
            this.value = Optional.of(resourceValue);
            return this;
        }
    }
}
