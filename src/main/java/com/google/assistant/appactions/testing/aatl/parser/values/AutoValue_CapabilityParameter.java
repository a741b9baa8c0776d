/*
 * Holds one immutable parameter record made of seven optional resource values plus a nested
 * CapabilityParameterData, filled in through the nested Builder. Each setter wraps its argument in
 * an Optional. build() settles the data part and hands every field to the private constructor,
 * which is the only way an instance is made here. Equality, hashing and the text form all cover
 * the same eight fields in the same order, so a field added to one of them must be added to all
 * three.
 */
package com.google.assistant.appactions.testing.aatl.parser.values;

import androidx.compose.foundation.m_2;

import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValue;
import com.google.firebase.crashlytics.internal.common.j_2;

import java.util.Optional;

/**
 * For a Builder-made instance the seven optional fields are never null, because unset ones hold
 * Optional.empty(), so the accessors and equals can call methods on them directly.
 */
final class AutoValue_CapabilityParameter extends CapabilityParameter {

  private final Optional<ResourceValue> name;
  private final Optional<ResourceValue> key;
  private final Optional<ResourceValue> mimeType;
  private final Optional<ResourceValue> required;
  private final Optional<ResourceValue> shortcutMatchRequired;
  private final Optional<ResourceValue> entityMatchRequired;
  private final Optional<ResourceValue> prohibited;
  private final CapabilityParameterData data;

  private AutoValue_CapabilityParameter(
      Optional<ResourceValue> name,
      Optional<ResourceValue> key,
      Optional<ResourceValue> mimeType,
      Optional<ResourceValue> required,
      Optional<ResourceValue> shortcutMatchRequired,
      Optional<ResourceValue> entityMatchRequired,
      Optional<ResourceValue> prohibited,
      CapabilityParameterData data) {
    this.name = name;
    this.key = key;
    this.mimeType = mimeType;
    this.required = required;
    this.shortcutMatchRequired = shortcutMatchRequired;
    this.entityMatchRequired = entityMatchRequired;
    this.prohibited = prohibited;
    this.data = data;
  }

  @Override
  public CapabilityParameterData data() {
    return data;
  }

  @Override
  public Optional<ResourceValue> entityMatchRequired() {
    return entityMatchRequired;
  }

  /**
   * Accepts any CapabilityParameter, not only this class, and reads the other side through its
   * accessors, so another implementation with equal field values counts as equal; the && chain
   * stops at the first field that differs.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CapabilityParameter) {
      CapabilityParameter parameter = (CapabilityParameter) o;
      if (name.equals(parameter.name())
          && key.equals(parameter.key())
          && mimeType.equals(parameter.mimeType())
          && required.equals(parameter.required())
          && shortcutMatchRequired.equals(parameter.shortcutMatchRequired())
          && entityMatchRequired.equals(parameter.entityMatchRequired())
          && prohibited.equals(parameter.prohibited())
          && data.equals(parameter.data())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Starts from 0xf4243, which is 1000003, then for each further field multiplies by 1000003 and
   * XORs in that field's hash, with int overflow wrapping silently. An empty Optional contributes
   * 0, and reordering the fields changes every hash.
   */
  @Override
  public int hashCode() {
    return (((((((name.hashCode() ^ 0xf4243) * 1000003 ^ key.hashCode()) * 1000003 ^ mimeType.hashCode()) * 1000003
        ^ required.hashCode()) * 1000003 ^ shortcutMatchRequired.hashCode()) * 1000003
        ^ entityMatchRequired.hashCode()) * 1000003 ^ prohibited.hashCode()) * 1000003 ^ data.hashCode();
  }

  @Override
  public Optional<ResourceValue> key() {
    return key;
  }

  @Override
  public Optional<ResourceValue> mimeType() {
    return mimeType;
  }

  @Override
  public Optional<ResourceValue> name() {
    return name;
  }

  @Override
  public Optional<ResourceValue> prohibited() {
    return prohibited;
  }

  @Override
  public Optional<ResourceValue> required() {
    return required;
  }

  @Override
  public Optional<ResourceValue> shortcutMatchRequired() {
    return shortcutMatchRequired;
  }

  /**
   * Each field is first turned into text with String.valueOf, so an Optional shows as
   * Optional[...] or Optional.empty. The labelled pieces are then passed in field order to the
   * helper calls below.
   */
  @Override
  public String toString() {
    String nameText = String.valueOf(name);
    String keyText = String.valueOf(key);
    String mimeTypeText = String.valueOf(mimeType);
    String requiredText = String.valueOf(required);
    String shortcutMatchRequiredText = String.valueOf(shortcutMatchRequired);
    String entityMatchRequiredText = String.valueOf(entityMatchRequired);
    String prohibitedText = String.valueOf(prohibited);
    String dataText = String.valueOf(data);
    StringBuilder builder = m_2.r("CapabilityParameter{name=", nameText, ", key=", keyText, ", mimeType=");
    j_2.B(builder, mimeTypeText, ", required=", requiredText, ", shortcutMatchRequired=");
    j_2.B(builder, shortcutMatchRequiredText, ", entityMatchRequired=", entityMatchRequiredText, ", prohibited=");
    return j_2.m(builder, prohibitedText, ", data=", dataText, "}");
  }

  /**
   * Starts with every optional field empty, and a setter called twice keeps only the last value it
   * was given.
   */
  public static final class Builder extends CapabilityParameter.Builder {
    private Optional<ResourceValue> name;
    private Optional<ResourceValue> key;
    private Optional<ResourceValue> mimeType;
    private Optional<ResourceValue> required;
    private Optional<ResourceValue> shortcutMatchRequired;
    private Optional<ResourceValue> entityMatchRequired;
    private Optional<ResourceValue> prohibited;
    private CapabilityParameterData data;
    private CapabilityParameterData.Builder dataBuilder$;
    public Builder() {
      this.name = Optional.empty();
      this.key = Optional.empty();
      this.mimeType = Optional.empty();
      this.required = Optional.empty();
      this.shortcutMatchRequired = Optional.empty();
      this.entityMatchRequired = Optional.empty();
      this.prohibited = Optional.empty();
    }
    @Override
    public CapabilityParameter.Builder setName(ResourceValue name) {
      // Optional.of throws NullPointerException for a null argument, so a field here can never be
      // set back to empty or to null.
      this.name = Optional.of(name);
      return this;
    }
    @Override
    public CapabilityParameter.Builder setKey(ResourceValue key) {
      this.key = Optional.of(key);
      return this;
    }
    @Override
    public CapabilityParameter.Builder setMimeType(ResourceValue mimeType) {
      this.mimeType = Optional.of(mimeType);
      return this;
    }
    @Override
    public CapabilityParameter.Builder setRequired(ResourceValue required) {
      this.required = Optional.of(required);
      return this;
    }
    @Override
    public CapabilityParameter.Builder setShortcutMatchRequired(ResourceValue shortcutMatchRequired) {
      this.shortcutMatchRequired = Optional.of(shortcutMatchRequired);
      return this;
    }
    @Override
    public CapabilityParameter.Builder setEntityMatchRequired(ResourceValue entityMatchRequired) {
      this.entityMatchRequired = Optional.of(entityMatchRequired);
      return this;
    }
    @Override
    public CapabilityParameter.Builder setProhibited(ResourceValue prohibited) {
      this.prohibited = Optional.of(prohibited);
      return this;
    }
    /**
     * Creates the nested builder on the first call and returns that same object afterwards, so
     * changes made through separate calls accumulate into one data value.
     */
    @Override
    public CapabilityParameterData.Builder dataBuilder() {
      if (dataBuilder$ == null) {
        dataBuilder$ = CapabilityParameterData.builder();
      }
      return dataBuilder$;
    }
    /**
     * The data field is assigned only in this method. A requested data builder wins and is rebuilt
     * on every build(); otherwise the first build() stores a default from an empty
     * CapabilityParameterData builder, and later builds reuse that object.
     */
    @Override
    public CapabilityParameter build() {
      if (dataBuilder$ != null) {
        this.data = dataBuilder$.build();
      } else if (this.data == null) {
        this.data = CapabilityParameterData.builder().build();
      }
      // Passes the Builder's current Optionals straight in, so one Builder can make several
      // instances, each reflecting the setters called so far.
      return new AutoValue_CapabilityParameter(
          name,
          key,
          mimeType,
          required,
          shortcutMatchRequired,
          entityMatchRequired,
          prohibited,
          data);
    }
  }

}
