/*
 * Holds the result of one parse as four immutable lists: capabilities, shortcuts, dynamic entity
 * set references and parse exceptions. The constructor is private, so instances come only from the
 * nested Builder. Callers fill each list through its list builder and then call build, which
 * freezes each list or uses an empty one. equals, hashCode and toString all read the same four
 * fields in the same order, so two results with equal lists compare equal and hash alike.
 */
package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.common.collect.ImmutableList;
import com.google.assistant.appactions.testing.aatl.parser.exception.ParseException;

/** AutoValue implementation of {@link ParsedShortcuts}. */
final class AutoValue_ParsedShortcuts extends ParsedShortcuts {

  /**
   * Never null on an instance made by Builder.build, which substitutes ImmutableList.of() for a
   * list that was never touched.
   */
  private final ImmutableList<Capability> capabilityList;

  private final ImmutableList<Shortcut> shortcutList;

  private final ImmutableList<DynamicEntitySetReference> dynamicEntitySetReferenceList;

  private final ImmutableList<ParseException> parseExceptions;

  /**
   * Stores the lists as passed, without checks; Builder.build is the only caller here and never
   * passes null.
   */
  private AutoValue_ParsedShortcuts(
      ImmutableList<Capability> capabilityList,
      ImmutableList<Shortcut> shortcutList,
      ImmutableList<DynamicEntitySetReference> dynamicEntitySetReferenceList,
      ImmutableList<ParseException> parseExceptions) {
    this.capabilityList = capabilityList;
    this.shortcutList = shortcutList;
    this.dynamicEntitySetReferenceList = dynamicEntitySetReferenceList;
    this.parseExceptions = parseExceptions;
  }

  @Override
  public ImmutableList<Capability> capabilityList() {
    return capabilityList;
  }

  @Override
  public ImmutableList<DynamicEntitySetReference> dynamicEntitySetReferenceList() {
    return dynamicEntitySetReferenceList;
  }

  /**
   * Accepts any ParsedShortcuts, not only this class, and compares through its accessors. List
   * equality is element by element and depends on order, so the same parse exceptions in a
   * different order make two results unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParsedShortcuts) {
      ParsedShortcuts that = (ParsedShortcuts) o;
      return this.capabilityList.equals(that.capabilityList())
          && this.shortcutList.equals(that.shortcutList())
          && this.dynamicEntitySetReferenceList.equals(that.dynamicEntitySetReferenceList())
          && this.parseExceptions.equals(that.parseExceptions());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each round multiplies by 1000003 and then XORs in one field hash, in declaration order. For
    // an empty capabilityList (list hash 1), the first round gives 1 * 1000003 = 1000003, then
    // 1000003 ^ 1 = 1000002. Later multiplications wrap in 32-bit int arithmetic.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= capabilityList.hashCode();
    h$ *= 1000003;
    h$ ^= shortcutList.hashCode();
    h$ *= 1000003;
    h$ ^= dynamicEntitySetReferenceList.hashCode();
    h$ *= 1000003;
    h$ ^= parseExceptions.hashCode();
    return h$;
  }

  @Override
  public ImmutableList<ParseException> parseExceptions() {
    return parseExceptions;
  }

  @Override
  public ImmutableList<Shortcut> shortcutList() {
    return shortcutList;
  }

  @Override
  public String toString() {
    return "ParsedShortcuts{"
        + "capabilityList=" + capabilityList + ", "
        + "shortcutList=" + shortcutList + ", "
        + "dynamicEntitySetReferenceList=" + dynamicEntitySetReferenceList + ", "
        + "parseExceptions=" + parseExceptions
        + "}";
  }

  /**
   * Each list has a list builder that is created on first request. Later calls return the same instance,
   * so elements added through separate calls accumulate.
   */
  public static final class Builder extends ParsedShortcuts.Builder {
    /**
     * Each list has two slots: the stored list, which only build assigns, and its list builder,
     * which stays null until its getter is first called.
     */
    private ImmutableList<Capability> capabilityList;
    private ImmutableList.Builder<Capability> capabilityListBuilder$;
    private ImmutableList<Shortcut> shortcutList;
    private ImmutableList.Builder<Shortcut> shortcutListBuilder$;
    private ImmutableList<DynamicEntitySetReference> dynamicEntitySetReferenceList;
    private ImmutableList.Builder<DynamicEntitySetReference> dynamicEntitySetReferenceListBuilder$;
    private ImmutableList<ParseException> parseExceptions;
    private ImmutableList.Builder<ParseException> parseExceptionsBuilder$;

    @Override
    public ImmutableList.Builder<Capability> capabilityListBuilder() {
      // This null check is what makes the builder shared; without it, each call would discard
      // elements added through an earlier call.
      if (capabilityListBuilder$ == null) {
        capabilityListBuilder$ = new ImmutableList.Builder<>();
      }
      return capabilityListBuilder$;
    }

    @Override
    public ImmutableList.Builder<Shortcut> shortcutListBuilder() {
      if (shortcutListBuilder$ == null) {
        shortcutListBuilder$ = new ImmutableList.Builder<>();
      }
      return shortcutListBuilder$;
    }

    @Override
    public ImmutableList.Builder<DynamicEntitySetReference> dynamicEntitySetReferenceListBuilder() {
      if (dynamicEntitySetReferenceListBuilder$ == null) {
        dynamicEntitySetReferenceListBuilder$ = new ImmutableList.Builder<>();
      }
      return dynamicEntitySetReferenceListBuilder$;
    }

    @Override
    public ImmutableList.Builder<ParseException> parseExceptionsBuilder() {
      if (parseExceptionsBuilder$ == null) {
        parseExceptionsBuilder$ = new ImmutableList.Builder<>();
      }
      return parseExceptionsBuilder$;
    }

    @Override
    public ParsedShortcuts build() {
      // A requested list builder takes precedence over any stored list, even if nothing was added to it.
      // With neither, ImmutableList.of() is used so no field reaches the constructor as null.
      if (capabilityListBuilder$ != null) {
        // Makes a fresh ImmutableList from the builder's current contents and overwrites the
        // stored list. Calling build again after adding more elements picks those up, while the
        // earlier instance keeps its own list.
        capabilityList = capabilityListBuilder$.build();
      } else if (capabilityList == null) {
        capabilityList = ImmutableList.of();
      }
      if (shortcutListBuilder$ != null) {
        shortcutList = shortcutListBuilder$.build();
      } else if (shortcutList == null) {
        shortcutList = ImmutableList.of();
      }
      if (dynamicEntitySetReferenceListBuilder$ != null) {
        dynamicEntitySetReferenceList = dynamicEntitySetReferenceListBuilder$.build();
      } else if (dynamicEntitySetReferenceList == null) {
        dynamicEntitySetReferenceList = ImmutableList.of();
      }
      if (parseExceptionsBuilder$ != null) {
        parseExceptions = parseExceptionsBuilder$.build();
      } else if (parseExceptions == null) {
        parseExceptions = ImmutableList.of();
      }
      return new AutoValue_ParsedShortcuts(
          capabilityList,
          shortcutList,
          dynamicEntitySetReferenceList,
          parseExceptions);
    }
  }

}
