package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValue;
import java.util.Optional;

/** The {@code <appsearch>} corpus of an entity-set reference. */
public abstract class AppSearchCorpusMetadata {
  public abstract Optional<ResourceValue> appSearchNamespace();

  public abstract Optional<ResourceValue> database();

  public abstract Optional<ResourceValue> schemaType();

  public static Builder builder() {
    return new AutoValue_AppSearchCorpusMetadata.Builder();
  }

  /** Builder for {@link AppSearchCorpusMetadata}. */
  public abstract static class Builder {
    public abstract AppSearchCorpusMetadata build();

    public abstract AppSearchCorpusMetadata.Builder setAppSearchNamespace(ResourceValue value);

    public abstract AppSearchCorpusMetadata.Builder setDatabase(ResourceValue value);

    public abstract AppSearchCorpusMetadata.Builder setSchemaType(ResourceValue value);
  }
}
