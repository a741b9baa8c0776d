package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.android.gms.internal.aatl.zzpv;
import com.google.android.gms.internal.aatl.zzpy;
import com.google.assistant.appactions.testing.aatl.parser.exception.ParseException;

/** AutoValue implementation of {@link ParsedShortcuts}. */
final class AutoValue_ParsedShortcuts extends ParsedShortcuts {

  private final zzpy<Capability> capabilityList;

  private final zzpy<Shortcut> shortcutList;

  private final zzpy<DynamicEntitySetReference> dynamicEntitySetReferenceList;

  private final zzpy<ParseException> parseExceptions;

  /**
   * Stores the four lists as given, with no null checks. equals, hashCode and toString dereference
   * every field, so each must be non-null; the Builder below always supplies one.
   */
  private AutoValue_ParsedShortcuts(
      zzpy<Capability> capabilityList,
      zzpy<Shortcut> shortcutList,
      zzpy<DynamicEntitySetReference> dynamicEntitySetReferenceList,
      zzpy<ParseException> parseExceptions) {
    this.capabilityList = capabilityList;
    this.shortcutList = shortcutList;
    this.dynamicEntitySetReferenceList = dynamicEntitySetReferenceList;
    this.parseExceptions = parseExceptions;
  }

  @Override
  public zzpy<Capability> capabilityList() {
    return capabilityList;
  }

  @Override
  public zzpy<DynamicEntitySetReference> dynamicEntitySetReferenceList() {
    return dynamicEntitySetReferenceList;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Tests against the abstract type rather than this class, so any ParsedShortcuts with equal
    // lists compares equal. A null argument fails instanceof and returns false.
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
    // Order-sensitive hash: each step multiplies by 1000003, wrapping on int overflow, then XORs
    // in the next field. Keep the field order here the same as in equals.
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
  public zzpy<ParseException> parseExceptions() {
    return parseExceptions;
  }

  @Override
  public zzpy<Shortcut> shortcutList() {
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
   * Each list has a zzpv that is created on first request. Later calls return the same instance,
   * so elements added through separate calls accumulate.
   */
  public static final class Builder extends ParsedShortcuts.Builder {
    private zzpy<Capability> capabilityList;
    private zzpv<Capability> capabilityListBuilder$;
    private zzpy<Shortcut> shortcutList;
    private zzpv<Shortcut> shortcutListBuilder$;
    private zzpy<DynamicEntitySetReference> dynamicEntitySetReferenceList;
    private zzpv<DynamicEntitySetReference> dynamicEntitySetReferenceListBuilder$;
    private zzpy<ParseException> parseExceptions;
    private zzpv<ParseException> parseExceptionsBuilder$;

    @Override
    public zzpv<Capability> capabilityListBuilder() {
      if (capabilityListBuilder$ == null) {
        capabilityListBuilder$ = new zzpv<>();
      }
      return capabilityListBuilder$;
    }

    @Override
    public zzpv<Shortcut> shortcutListBuilder() {
      if (shortcutListBuilder$ == null) {
        shortcutListBuilder$ = new zzpv<>();
      }
      return shortcutListBuilder$;
    }

    @Override
    public zzpv<DynamicEntitySetReference> dynamicEntitySetReferenceListBuilder() {
      if (dynamicEntitySetReferenceListBuilder$ == null) {
        dynamicEntitySetReferenceListBuilder$ = new zzpv<>();
      }
      return dynamicEntitySetReferenceListBuilder$;
    }

    @Override
    public zzpv<ParseException> parseExceptionsBuilder() {
      if (parseExceptionsBuilder$ == null) {
        parseExceptionsBuilder$ = new zzpv<>();
      }
      return parseExceptionsBuilder$;
    }

    @Override
    public ParsedShortcuts build() {
      // A requested zzpv takes precedence over any stored list, even if nothing was added to it.
      // With neither, zzpy.zzl() is used so no field reaches the constructor as null.
      if (capabilityListBuilder$ != null) {
        capabilityList = capabilityListBuilder$.zzh();
      } else if (capabilityList == null) {
        capabilityList = zzpy.zzl();
      }
      if (shortcutListBuilder$ != null) {
        shortcutList = shortcutListBuilder$.zzh();
      } else if (shortcutList == null) {
        shortcutList = zzpy.zzl();
      }
      if (dynamicEntitySetReferenceListBuilder$ != null) {
        dynamicEntitySetReferenceList = dynamicEntitySetReferenceListBuilder$.zzh();
      } else if (dynamicEntitySetReferenceList == null) {
        dynamicEntitySetReferenceList = zzpy.zzl();
      }
      if (parseExceptionsBuilder$ != null) {
        parseExceptions = parseExceptionsBuilder$.zzh();
      } else if (parseExceptions == null) {
        parseExceptions = zzpy.zzl();
      }
      return new AutoValue_ParsedShortcuts(
          capabilityList,
          shortcutList,
          dynamicEntitySetReferenceList,
          parseExceptions);
    }
  }

}
