/*
 * Models a resource entry as a type tag plus its string text, where a TYPE_REFERENCE entry's text
 * is a key into a table from resource name and locale to lists of entries. Resolution goes through
 * LocaleResources.findLocalizedResourceValue and follows references until it reaches a
 * non-reference entry: the single-value path keeps only the first match, while the array path
 * expands a multi-entry list and resolves each element. The getResolved methods chain resolution
 * with the getValueAs converters, which reject references, so conversion only runs on resolved
 * entries.
 */
package com.google.assistant.appactions.testing.aatl.parser.utils;

import androidx.compose.foundation.m_2;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A internal representation of an aatl resource. */
public class ResourceValue {

  /** Thrown when a reference can not be resolved */
  public static class ResolveReferenceFailure extends Exception {
    /**
     * Kept only to build the message, which prints the unresolved entry, the whole lookup table
     * and the locale.
     */
    private final ResourceValue resourceValue;
    private final Table<String, String, List<ResourceValue>> resourceAndLocaleToValue;
    private final String locale;

    public ResolveReferenceFailure(
        ResourceValue resourceValue,
        Table<String, String, List<ResourceValue>> resourceAndLocaleToValue,
        String locale) {
      this.resourceValue = resourceValue;
      this.resourceAndLocaleToValue = resourceAndLocaleToValue;
      this.locale = locale;
    }

    @Override
    public String getMessage() {
      String valueOf = String.valueOf(this.resourceValue);
      String valueOf2 = String.valueOf(this.resourceAndLocaleToValue);
      String str = this.locale;
      return m_2.r("Failed to resolve reference ", valueOf, " from map containing:\n", valueOf2, " in locale")
          .append(str)
          .toString();
    }
  }

  /** Thrown when a reference is unexpected */
  public static class UnexpectedReferenceException extends Exception {
    @Override
    public String getMessage() {
      return "Resource has an unexpected reference.";
    }
  }

  /**
   * Literal text for value types, or the lookup key when the type is TYPE_REFERENCE.
   */
  private final String value;
  private final ResourceValueType type;

  public ResourceValue(ResourceValueType type, String value) {
    this.type = type;
    this.value = value;
  }

  /**
   * Non-references come back as a one-element list of this entry; a missing key throws
   * ResolveReferenceFailure, while an empty list yields an empty result, so a reference to an
   * empty array is not an error here, unlike in the single-value path.
   */
  private ImmutableList<ResourceValue> resolveArrayReferences(
      Table<String, String, List<ResourceValue>> resourceAndLocaleToValue, String locale)
      throws ResolveReferenceFailure {
    if (!ResourceValueType.TYPE_REFERENCE.equals(type)) {
      return ImmutableList.of(this);
    }
    List<ResourceValue> resolvedValues =
        LocaleResources.findLocalizedResourceValue(value, locale, resourceAndLocaleToValue);

    if (resolvedValues == null) {
      throw new ResolveReferenceFailure(this, resourceAndLocaleToValue, locale);
    } else if (resolvedValues.isEmpty()) {
      return ImmutableList.of();
    } else if (resolvedValues.size() == 1) {
      // Stops a key that maps straight back to this same object, which would otherwise recurse
      // without end.
      if (resolvedValues.get(0) == this) {
        throw new RuntimeException("resolvedValues.get(0) == this, recursing indefinitely");
      }
      // A one-element list is resolved again on the array path, so a reference to another array
      // reference is followed to the final list.
      return resolvedValues.get(0).resolveArrayReferences(resourceAndLocaleToValue, locale);
    }

    ImmutableList.Builder<ResourceValue> builder = new ImmutableList.Builder<>();
    // With two or more elements, each one goes through single-value resolution, so elements that
    // are themselves references each collapse to one entry.
    for (ResourceValue resourceValue : resolvedValues) {
      builder.add(resourceValue.resolveSingleValueReferences(resourceAndLocaleToValue, locale));
    }
    return builder.build();
  }

  private ResourceValue resolveSingleValueReferences(
      Table<String, String, List<ResourceValue>> resourceAndLocaleToValue, String locale)
      throws ResolveReferenceFailure {
    // The result is never a reference: either this entry is already a value, or the lookup is
    // followed until a value is reached or an exception is thrown.
    if (!ResourceValueType.TYPE_REFERENCE.equals(type)) {
      return this;
    }
    List<ResourceValue> resolvedValues =
        LocaleResources.findLocalizedResourceValue(value, locale, resourceAndLocaleToValue);

    // Unlike the array path, an empty list is a failure here because there is no first element to
    // return.
    if (resolvedValues == null || resolvedValues.isEmpty()) {
      throw new ResolveReferenceFailure(this, resourceAndLocaleToValue, locale);
    } else if (resolvedValues.get(0) == this) {
      throw new RuntimeException("resolvedValues.get(0) == this, recursing indefinitely");
    } else {
      // Only the first element is used; any further entries for the key are ignored.
      return resolvedValues.get(0).resolveSingleValueReferences(resourceAndLocaleToValue, locale);
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof ResourceValue) {
      ResourceValue other = (ResourceValue) obj;
      // Compares by content, so two separately parsed entries with the same type and text are
      // equal.
      return type.equals(other.type) && value.equals(other.value);
    }
    return false;
  }

  public boolean getResolvedBool(
      Table<String, String, List<ResourceValue>> resourceAndLocaleToValue, String locale)
      throws ResolveReferenceFailure {
    ResourceValue resolvedValue = this.resolveSingleValueReferences(resourceAndLocaleToValue, locale);
    try {
      // Resolution never returns a reference, so this catch marks a state that should not arise
      // and rethrows it unchecked.
      return resolvedValue.getValueAsBool();
    } catch (UnexpectedReferenceException e) {
      throw new IllegalStateException(e);
    }
  }

  public int getResolvedInteger(
      Table<String, String, List<ResourceValue>> resourceAndLocaleToValue, String locale)
      throws ResolveReferenceFailure {
    ResourceValue resolvedValue = this.resolveSingleValueReferences(resourceAndLocaleToValue, locale);
    try {
      return resolvedValue.getValueAsInteger();
    } catch (UnexpectedReferenceException e) {
      throw new IllegalStateException(e);
    }
  }

  public String getResolvedString(
      Table<String, String, List<ResourceValue>> resourceAndLocaleToValue, String locale)
      throws ResolveReferenceFailure {
    ResourceValue resolvedValue = this.resolveSingleValueReferences(resourceAndLocaleToValue, locale);
    try {
      return resolvedValue.getValueAsString();
    } catch (UnexpectedReferenceException e) {
      throw new IllegalStateException(e);
    }
  }

  public List<String> getResolvedStringArray(
      Table<String, String, List<ResourceValue>> resourceAndLocaleToValue, String locale)
      throws ResolveReferenceFailure {
    // Each element has already been through single-value resolution, so none is a reference when
    // converted below.
    List<ResourceValue> resolvedValues = this.resolveArrayReferences(resourceAndLocaleToValue, locale);

    ArrayList<String> list = new ArrayList<>();
    int n = resolvedValues.size();

    for (int i = 0; i < n; i++) {
      ResourceValue value = resolvedValues.get(i);
      try {
        list.add(value.getValueAsString());
      } catch (UnexpectedReferenceException e) {
        throw new IllegalStateException(e);
      }
    }
    // Returns a fresh mutable list that callers may change without touching the resolved entries.
    return list;
  }

  public ResourceValueType getType() {
    return type;
  }

  public String getValue() {
    return value;
  }

  public boolean getValueAsBool() throws UnexpectedReferenceException {
    if (type.equals(ResourceValueType.TYPE_REFERENCE)) {
      throw new UnexpectedReferenceException();
    }
    return BooleanParser.isTrue(value);
  }

  public int getValueAsInteger() throws UnexpectedReferenceException {
    if (type.equals(ResourceValueType.TYPE_REFERENCE)) {
      throw new UnexpectedReferenceException();
    }
    // Colors are read as unsigned hex with no prefix, parsed wide as a long and cut to 32 bits, so
    // "FF000000" gives 4278190080 and then -16777216; other types use Long.decode, which also
    // reads a leading 0 as octal ("010" gives 8), and intValue keeps only the low 32 bits of
    // larger numbers.
    if (type.equals(ResourceValueType.TYPE_COLOR)) {
      return (int) Long.parseLong(value, 16);
    } else {
      // handles decimal/hex and negative and positive ints
      return Long.decode(value).intValue();
    }
  }

  public String getValueAsString() throws UnexpectedReferenceException {
    if (type.equals(ResourceValueType.TYPE_REFERENCE)) {
      throw new UnexpectedReferenceException();
    }
    // Normalises decimal ints through Integer.decode, so "+5" becomes "5" and "0x10" becomes "16";
    // text outside the int range throws NumberFormatException.
    if (type.equals(ResourceValueType.TYPE_INT_DEC)) {
      // for int decimals, makes sure conversion happens to ensure consistently formatting
      return Integer.decode(value).toString();
    }
    return value;
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields equals compares, so equal entries land in the same hash bucket.
    return Arrays.hashCode(new Object[] {type, value});
  }
}
