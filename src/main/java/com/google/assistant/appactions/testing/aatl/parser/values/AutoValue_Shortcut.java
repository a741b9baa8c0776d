/*
 * Represents one parsed shortcut: an optional id, short and long labels and enabled value, each a
 * ResourceValue, an optional intent, and lists of capability bindings and extras. A Builder
 * collects the scalar fields through setters and the lists through list builders that are created
 * on first request. build copies the current state into an immutable instance. Unset attributes
 * are Optional.empty() rather than null and unused lists become empty, so the accessors, equals,
 * hashCode and toString never meet a null field.
 */
package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.common.collect.ImmutableList;
import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValue;

import java.util.Optional;

/** AutoValue implementation of {@link Shortcut}. */
final class AutoValue_Shortcut extends Shortcut {

  /**
   * Stays Optional.empty() unless its Builder setter was called, so callers can tell an attribute
   * that was never set from one that was; the same holds for every Optional field here.
   */
  private final Optional<ResourceValue> shortcutId;

  private final Optional<ResourceValue> shortLabel;

  private final Optional<ResourceValue> longLabel;

  private final Optional<ShortcutIntent> shortcutIntent;

  private final ImmutableList<CapabilityBinding> capabilityBindingList;

  private final ImmutableList<ShortcutExtra> extraList;

  private final Optional<ResourceValue> enabled;

  /**
   * Only Builder.build calls this, passing the Builder's fields directly, so all seven values are
   * already non-null.
   */
  private AutoValue_Shortcut(
      Optional<ResourceValue> shortcutId,
      Optional<ResourceValue> shortLabel,
      Optional<ResourceValue> longLabel,
      Optional<ShortcutIntent> shortcutIntent,
      ImmutableList<CapabilityBinding> capabilityBindingList,
      ImmutableList<ShortcutExtra> extraList,
      Optional<ResourceValue> enabled) {
    this.shortcutId = shortcutId;
    this.shortLabel = shortLabel;
    this.longLabel = longLabel;
    this.shortcutIntent = shortcutIntent;
    this.capabilityBindingList = capabilityBindingList;
    this.extraList = extraList;
    this.enabled = enabled;
  }

  @Override
  public ImmutableList<CapabilityBinding> capabilityBindingList() {
    return capabilityBindingList;
  }

  @Override
  public Optional<ResourceValue> enabled() {
    return enabled;
  }

  /**
   * Matches any Shortcut through its accessors. Optional equality compares the wrapped
   * ResourceValue objects, and two empties are equal, so a shortcut with no id equals another with
   * no id when every other field agrees.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Shortcut) {
      Shortcut that = (Shortcut) o;
      return this.shortcutId.equals(that.shortcutId())
          && this.shortLabel.equals(that.shortLabel())
          && this.longLabel.equals(that.longLabel())
          && this.shortcutIntent.equals(that.shortcutIntent())
          && this.capabilityBindingList.equals(that.capabilityBindingList())
          && this.extraList.equals(that.extraList())
          && this.enabled.equals(that.enabled());
    }
    return false;
  }

  @Override
  public ImmutableList<ShortcutExtra> extraList() {
    return extraList;
  }

  @Override
  public int hashCode() {
    // Seven rounds of multiplying by 1000003 and then XOR-ing one field hash. An empty shortcutId
    // hashes to 0, so the first round gives 1000003 ^ 0 = 1000003. Each later round wraps in int
    // arithmetic.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= shortcutId.hashCode();
    h$ *= 1000003;
    h$ ^= shortLabel.hashCode();
    h$ *= 1000003;
    h$ ^= longLabel.hashCode();
    h$ *= 1000003;
    h$ ^= shortcutIntent.hashCode();
    h$ *= 1000003;
    h$ ^= capabilityBindingList.hashCode();
    h$ *= 1000003;
    h$ ^= extraList.hashCode();
    h$ *= 1000003;
    h$ ^= enabled.hashCode();
    return h$;
  }

  @Override
  public Optional<ResourceValue> longLabel() {
    return longLabel;
  }

  @Override
  public Optional<ResourceValue> shortLabel() {
    return shortLabel;
  }

  @Override
  public Optional<ResourceValue> shortcutId() {
    return shortcutId;
  }

  @Override
  public Optional<ShortcutIntent> shortcutIntent() {
    return shortcutIntent;
  }

  @Override
  public String toString() {
    return "Shortcut{"
        + "shortcutId=" + shortcutId + ", "
        + "shortLabel=" + shortLabel + ", "
        + "longLabel=" + longLabel + ", "
        + "shortcutIntent=" + shortcutIntent + ", "
        + "capabilityBindingList=" + capabilityBindingList + ", "
        + "extraList=" + extraList + ", "
        + "enabled=" + enabled
        + "}";
  }

  /**
   * Setting a field twice keeps only the last value; each list builder is created once and reused
   * by every later call to its getter.
   */
  public static final class Builder extends Shortcut.Builder {
    private Optional<ResourceValue> shortcutId = Optional.empty();
    private Optional<ResourceValue> shortLabel = Optional.empty();
    private Optional<ResourceValue> longLabel = Optional.empty();
    private Optional<ShortcutIntent> shortcutIntent = Optional.empty();
    private ImmutableList<CapabilityBinding> capabilityBindingList;
    private ImmutableList.Builder<CapabilityBinding> capabilityBindingListBuilder$;
    private ImmutableList<ShortcutExtra> extraList;
    private ImmutableList.Builder<ShortcutExtra> extraListBuilder$;
    private Optional<ResourceValue> enabled = Optional.empty();

    @Override
    public ImmutableList.Builder<CapabilityBinding> capabilityBindingListBuilder() {
      if (capabilityBindingListBuilder$ == null) {
        capabilityBindingListBuilder$ = new ImmutableList.Builder<>();
      }
      return capabilityBindingListBuilder$;
    }

    @Override
    public ImmutableList.Builder<ShortcutExtra> extraListBuilder() {
      if (extraListBuilder$ == null) {
        extraListBuilder$ = new ImmutableList.Builder<>();
      }
      return extraListBuilder$;
    }

    @Override
    public Shortcut.Builder setEnabled(ResourceValue enabled) {
      // Optional.of throws NullPointerException for a null argument, so a null here fails at once
      // instead of being stored. The same holds for every setter below.
      this.enabled = Optional.of(enabled);
      return this;
    }

    @Override
    public Shortcut.Builder setLongLabel(ResourceValue longLabel) {
      this.longLabel = Optional.of(longLabel);
      return this;
    }

    @Override
    public Shortcut.Builder setShortLabel(ResourceValue shortLabel) {
      this.shortLabel = Optional.of(shortLabel);
      return this;
    }

    @Override
    public Shortcut.Builder setShortcutId(ResourceValue shortcutId) {
      this.shortcutId = Optional.of(shortcutId);
      return this;
    }

    @Override
    public Shortcut.Builder setShortcutIntent(ShortcutIntent shortcutIntent) {
      this.shortcutIntent = Optional.of(shortcutIntent);
      return this;
    }

    @Override
    public Shortcut build() {
      // A requested list builder wins over any stored list; otherwise ImmutableList.of() fills an unset list.
      // build may be called again and re-reads the current list builder contents.
      if (capabilityBindingListBuilder$ != null) {
        capabilityBindingList = capabilityBindingListBuilder$.build();
      } else if (capabilityBindingList == null) {
        capabilityBindingList = ImmutableList.of();
      }
      if (extraListBuilder$ != null) {
        extraList = extraListBuilder$.build();
      } else if (extraList == null) {
        extraList = ImmutableList.of();
      }
      return new AutoValue_Shortcut(
          shortcutId,
          shortLabel,
          longLabel,
          shortcutIntent,
          capabilityBindingList,
          extraList,
          enabled);
    }
  }

}
