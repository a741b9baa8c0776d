/*
 * Holds three optional ResourceValue settings for an AppSearch corpus (schema type, namespace and
 * database) as an immutable value made through the nested Builder, with equality, hashing and text
 * form over all three.
 */
package com.google.assistant.appactions.testing.aatl.parser.values;

import androidx.compose.foundation.m_2;

import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValue;

import java.util.Optional;

import unnamed.TextUtils2;

final class AutoValue_AppSearchCorpusMetadata extends AppSearchCorpusMetadata {
  private final Optional<ResourceValue> schemaType;
  private final Optional<ResourceValue> appSearchNamespace;
  private final Optional<ResourceValue> database;
  /**
   * Private, so only the Builder creates instances.
   */
  private AutoValue_AppSearchCorpusMetadata(Optional<ResourceValue> schemaType, Optional<ResourceValue> appSearchNamespace, Optional<ResourceValue> database) {
    this.schemaType = schemaType;
    this.appSearchNamespace = appSearchNamespace;
    this.database = database;
  }
  public Optional<ResourceValue> appSearchNamespace() {
    return this.appSearchNamespace;
  }
  public Optional<ResourceValue> database() {
    return this.database;
  }
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else {
      if (obj instanceof AppSearchCorpusMetadata) {
        AppSearchCorpusMetadata aatlAppSearchCorpusMetadata = (AppSearchCorpusMetadata) obj;
        // Compares through the other object's accessors, so any AppSearchCorpusMetadata with the
        // same three Optionals is equal, and two empty parts count as a match.
        if (!this.schemaType.equals(aatlAppSearchCorpusMetadata.schemaType()) || !this.appSearchNamespace.equals(aatlAppSearchCorpusMetadata.appSearchNamespace()) || !this.database.equals(aatlAppSearchCorpusMetadata.database())) {
          return false;
        }
        return true;
      }
      return false;
    }
  }
  public int hashCode() {
    // Combines schemaType and then appSearchNamespace with the 1000003 multiplier and XORs in
    // database last, over the same fields equals checks.
    return this.database.hashCode() ^ ((((this.schemaType.hashCode() ^ 1000003) * 1000003) ^ this.appSearchNamespace.hashCode()) * 1000003);
  }
  public Optional<ResourceValue> schemaType() {
    return this.schemaType;
  }
  public String toString() {
    String valueOf = String.valueOf(this.schemaType);
    String valueOf2 = String.valueOf(this.appSearchNamespace);
    return TextUtils2.prependAndAppend(String.valueOf(this.database), "}",
        m_2.r("AppSearchCorpusMetadata{schemaType=", valueOf, ", appSearchNamespace=", valueOf2, ", database="));
  }
  public static final class Builder extends AppSearchCorpusMetadata.Builder {
    /**
     * Each setting defaults to Optional.empty(), so build accepts a builder with nothing set and
     * yields three empty parts.
     */
    private Optional<ResourceValue> schemaType = Optional.empty();
    private Optional<ResourceValue> appSearchNamespace = Optional.empty();
    private Optional<ResourceValue> database = Optional.empty();
    public Builder() {
    }
    /**
     * Does no validation; whatever has been set so far is copied into the new value.
     */
    public AppSearchCorpusMetadata build() {
      return new AutoValue_AppSearchCorpusMetadata(this.schemaType, this.appSearchNamespace, this.database);
    }
    public AppSearchCorpusMetadata.Builder setAppSearchNamespace(ResourceValue value) {
      // Optional.of throws NullPointerException on null; a later call replaces the earlier value.
      this.appSearchNamespace = Optional.of(value);
      return this;
    }
    public AppSearchCorpusMetadata.Builder setDatabase(ResourceValue value) {
      this.database = Optional.of(value);
      return this;
    }
    public AppSearchCorpusMetadata.Builder setSchemaType(ResourceValue value) {
      this.schemaType = Optional.of(value);
      return this;
    }
  }
}
