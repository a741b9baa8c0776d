package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.assistant.appactions.testing.aatl.parser.exception.ParseException;
import com.google.common.collect.ImmutableList;

/** The capabilities, shortcuts and entity-set references read from a shortcuts file, with the parse errors met. */
public abstract class ParsedShortcuts {
  public abstract ImmutableList<Capability> capabilityList();

  public abstract ImmutableList<DynamicEntitySetReference> dynamicEntitySetReferenceList();

  public abstract ImmutableList<ParseException> parseExceptions();

  public abstract ImmutableList<Shortcut> shortcutList();

  public static Builder builder() {
    return new AutoValue_ParsedShortcuts.Builder();
  }

  /** Builder for {@link ParsedShortcuts}. */
  public abstract static class Builder {
    public abstract ImmutableList.Builder<Capability> capabilityListBuilder();

    public abstract ImmutableList.Builder<Shortcut> shortcutListBuilder();

    public abstract ImmutableList.Builder<DynamicEntitySetReference> dynamicEntitySetReferenceListBuilder();

    public abstract ImmutableList.Builder<ParseException> parseExceptionsBuilder();

    public abstract ParsedShortcuts build();

    public Builder addCapability(Capability value) {
      capabilityListBuilder().add(value);
      return this;
    }

    public Builder addShortcut(Shortcut value) {
      shortcutListBuilder().add(value);
      return this;
    }

    public Builder addDynamicEntitySetReference(DynamicEntitySetReference value) {
      dynamicEntitySetReferenceListBuilder().add(value);
      return this;
    }

    public Builder addParseException(ParseException value) {
      parseExceptionsBuilder().add(value);
      return this;
    }
  }
}
