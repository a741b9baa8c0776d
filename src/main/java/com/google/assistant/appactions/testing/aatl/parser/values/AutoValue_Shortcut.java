package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.android.gms.internal.aatl.zzpv;
import com.google.android.gms.internal.aatl.zzpy;
import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValue;

import java.util.Optional;

/** AutoValue implementation of {@link Shortcut}. */
final class AutoValue_Shortcut extends Shortcut {

  private final Optional<ResourceValue> shortcutId;

  private final Optional<ResourceValue> shortLabel;

  private final Optional<ResourceValue> longLabel;

  private final Optional<ShortcutIntent> shortcutIntent;

  private final zzpy<CapabilityBinding> capabilityBindingList;

  private final zzpy<ShortcutExtra> extraList;

  private final Optional<ResourceValue> enabled;

  /**
   * No null checks here. equals and hashCode dereference all seven fields, so the Builder's
   * Optional.empty() defaults and list fallbacks are what keep them non-null.
   */
  private AutoValue_Shortcut(
      Optional<ResourceValue> shortcutId,
      Optional<ResourceValue> shortLabel,
      Optional<ResourceValue> longLabel,
      Optional<ShortcutIntent> shortcutIntent,
      zzpy<CapabilityBinding> capabilityBindingList,
      zzpy<ShortcutExtra> extraList,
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
  public zzpy<CapabilityBinding> capabilityBindingList() {
    return capabilityBindingList;
  }

  @Override
  public Optional<ResourceValue> enabled() {
    return enabled;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any Shortcut implementation through its accessors, not only this class;
    // null returns false.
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
  public zzpy<ShortcutExtra> extraList() {
    return extraList;
  }

  @Override
  public int hashCode() {
    // Multiply-then-XOR over the fields in declaration order, wrapping on overflow.
    // Optional.empty() hashes to 0, so with shortcutId unset h$ is 1000003 after the first XOR.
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
   * Scalar properties start as Optional.empty(), so a property never set stays empty instead of
   * null.
   */
  public static final class Builder extends Shortcut.Builder {
    private Optional<ResourceValue> shortcutId = Optional.empty();
    private Optional<ResourceValue> shortLabel = Optional.empty();
    private Optional<ResourceValue> longLabel = Optional.empty();
    private Optional<ShortcutIntent> shortcutIntent = Optional.empty();
    private zzpy<CapabilityBinding> capabilityBindingList;
    private zzpv<CapabilityBinding> capabilityBindingListBuilder$;
    private zzpy<ShortcutExtra> extraList;
    private zzpv<ShortcutExtra> extraListBuilder$;
    private Optional<ResourceValue> enabled = Optional.empty();

    /**
     * Created on first call and reused afterwards, so additions from several callers land in one
     * list.
     */
    @Override
    public zzpv<CapabilityBinding> capabilityBindingListBuilder() {
      if (capabilityBindingListBuilder$ == null) {
        capabilityBindingListBuilder$ = new zzpv<>();
      }
      return capabilityBindingListBuilder$;
    }

    @Override
    public zzpv<ShortcutExtra> extraListBuilder() {
      if (extraListBuilder$ == null) {
        extraListBuilder$ = new zzpv<>();
      }
      return extraListBuilder$;
    }

    /**
     * Optional.of throws NullPointerException for a null argument. A property cannot be cleared
     * back to empty through any setter here.
     */
    @Override
    public Shortcut.Builder setEnabled(ResourceValue enabled) {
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
      // A requested zzpv wins over any stored list; otherwise zzpy.zzl() fills an unset list.
      // build may be called again and re-reads the current zzpv contents.
      if (capabilityBindingListBuilder$ != null) {
        capabilityBindingList = capabilityBindingListBuilder$.zzh();
      } else if (capabilityBindingList == null) {
        capabilityBindingList = zzpy.zzl();
      }
      if (extraListBuilder$ != null) {
        extraList = extraListBuilder$.zzh();
      } else if (extraList == null) {
        extraList = zzpy.zzl();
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
