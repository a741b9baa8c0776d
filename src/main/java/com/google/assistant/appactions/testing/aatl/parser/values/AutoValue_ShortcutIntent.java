/*
 * Describes the intent a shortcut carries: an optional id, action, target class, target package
 * and data, each a ResourceValue, plus a list of extras. Its Builder gathers the optional fields
 * through setters and the extras through a list builder created on first request. build snapshots
 * both into an immutable instance. Fields never set stay Optional.empty() and an untouched extra
 * list becomes empty, so no field of a built instance is null.
 */
package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.common.collect.ImmutableList;
import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValue;

import java.util.Optional;

/** AutoValue implementation of {@link ShortcutIntent}. */
final class AutoValue_ShortcutIntent extends ShortcutIntent {

  private final Optional<ResourceValue> id;

  private final Optional<ResourceValue> action;

  private final Optional<ResourceValue> targetClass;

  private final Optional<ResourceValue> targetPackage;

  private final Optional<ResourceValue> data;

  /**
   * Uses the same element type as a shortcut's own extra list, but the two lists are separate
   * objects and are compared separately.
   */
  private final ImmutableList<ShortcutExtra> extraList;

  private AutoValue_ShortcutIntent(
      Optional<ResourceValue> id,
      Optional<ResourceValue> action,
      Optional<ResourceValue> targetClass,
      Optional<ResourceValue> targetPackage,
      Optional<ResourceValue> data,
      ImmutableList<ShortcutExtra> extraList) {
    this.id = id;
    this.action = action;
    this.targetClass = targetClass;
    this.targetPackage = targetPackage;
    this.data = data;
    this.extraList = extraList;
  }

  @Override
  public Optional<ResourceValue> action() {
    return action;
  }

  @Override
  public Optional<ResourceValue> data() {
    return data;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares all six fields through another ShortcutIntent's accessors, so two intents that
    // differ only in the order of their extras are unequal.
    if (o instanceof ShortcutIntent) {
      ShortcutIntent that = (ShortcutIntent) o;
      return this.id.equals(that.id())
          && this.action.equals(that.action())
          && this.targetClass.equals(that.targetClass())
          && this.targetPackage.equals(that.targetPackage())
          && this.data.equals(that.data())
          && this.extraList.equals(that.extraList());
    }
    return false;
  }

  @Override
  public ImmutableList<ShortcutExtra> extraList() {
    return extraList;
  }

  @Override
  public int hashCode() {
    // Six rounds of multiplying by 1000003 and then XOR-ing, in field order. An intent with
    // nothing set contributes 0 for each empty Optional and 1 for the empty extra list in the last
    // round, with int overflow wrapping in between.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= action.hashCode();
    h$ *= 1000003;
    h$ ^= targetClass.hashCode();
    h$ *= 1000003;
    h$ ^= targetPackage.hashCode();
    h$ *= 1000003;
    h$ ^= data.hashCode();
    h$ *= 1000003;
    h$ ^= extraList.hashCode();
    return h$;
  }

  @Override
  public Optional<ResourceValue> id() {
    return id;
  }

  @Override
  public Optional<ResourceValue> targetClass() {
    return targetClass;
  }

  @Override
  public Optional<ResourceValue> targetPackage() {
    return targetPackage;
  }

  @Override
  public String toString() {
    return "ShortcutIntent{"
        + "id=" + id + ", "
        + "action=" + action + ", "
        + "targetClass=" + targetClass + ", "
        + "targetPackage=" + targetPackage + ", "
        + "data=" + data + ", "
        + "extraList=" + extraList
        + "}";
  }

  public static final class Builder extends ShortcutIntent.Builder {
    private Optional<ResourceValue> id = Optional.empty();
    private Optional<ResourceValue> action = Optional.empty();
    private Optional<ResourceValue> targetClass = Optional.empty();
    private Optional<ResourceValue> targetPackage = Optional.empty();
    private Optional<ResourceValue> data = Optional.empty();
    private ImmutableList<ShortcutExtra> extraList;
    /**
     * Stays null until extraListBuilder is first called; from then on, every call returns this
     * same instance.
     */
    private ImmutableList.Builder<ShortcutExtra> extraListBuilder$;

    @Override
    public ImmutableList.Builder<ShortcutExtra> extraListBuilder() {
      if (extraListBuilder$ == null) {
        extraListBuilder$ = new ImmutableList.Builder<>();
      }
      return extraListBuilder$;
    }

    @Override
    public ShortcutIntent.Builder setAction(ResourceValue action) {
      // Optional.of throws NullPointerException on null, so each setter here rejects null; calling
      // a setter again replaces the earlier value.
      this.action = Optional.of(action);
      return this;
    }

    @Override
    public ShortcutIntent.Builder setData(ResourceValue data) {
      this.data = Optional.of(data);
      return this;
    }

    @Override
    public ShortcutIntent.Builder setId(ResourceValue id) {
      this.id = Optional.of(id);
      return this;
    }

    @Override
    public ShortcutIntent.Builder setTargetClass(ResourceValue targetClass) {
      this.targetClass = Optional.of(targetClass);
      return this;
    }

    @Override
    public ShortcutIntent.Builder setTargetPackage(ResourceValue targetPackage) {
      this.targetPackage = Optional.of(targetPackage);
      return this;
    }

    @Override
    public ShortcutIntent build() {
      // A requested list builder takes precedence even when empty; only when none was requested and no
      // list is stored does ImmutableList.of() apply.
      if (extraListBuilder$ != null) {
        // Each build call makes a new ImmutableList from the builder's contents at that moment, so
        // an instance built earlier does not see extras added later.
        extraList = extraListBuilder$.build();
      } else if (extraList == null) {
        extraList = ImmutableList.of();
      }
      return new AutoValue_ShortcutIntent(
          id,
          action,
          targetClass,
          targetPackage,
          data,
          extraList);
    }
  }

}
