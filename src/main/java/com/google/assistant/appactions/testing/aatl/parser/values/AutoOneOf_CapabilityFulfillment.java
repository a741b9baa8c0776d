/*
 * Implements a one-of value that holds exactly one of five fulfillment payloads: app widget,
 * dynamic entity, intent, service or shortcut. Static factories reject a null payload and wrap it
 * in the matching Impl class. Parent_ makes every payload accessor throw
 * UnsupportedOperationException naming the held kind, and each Impl overrides just its own
 * accessor plus getFulfillmentKind. Callers are expected to check getFulfillmentKind before
 * calling an accessor, and the equals methods follow the same order.
 */
package com.google.assistant.appactions.testing.aatl.parser.values;

import java.util.Objects;

import unnamed.TextUtils2;

final class AutoOneOf_CapabilityFulfillment {
  /**
   * Private, so the class serves only as a holder for the static factories and nested
   * implementations.
   */
  private AutoOneOf_CapabilityFulfillment() {
  }

  public static CapabilityFulfillment appWidgetFulfillment(CapabilityAppWidget appWidget) {
    // The null check lives in the factory rather than the Impl constructor, so it is creation
    // through these factories that ensures a non-null payload.
    Objects.requireNonNull(appWidget);
    return new Impl_appWidgetFulfillment(appWidget);
  }

  public static CapabilityFulfillment dynamicEntityFulfillment(DynamicEntityFulfillment dynamicEntity) {
    Objects.requireNonNull(dynamicEntity);
    return new Impl_dynamicEntityFulfillment(dynamicEntity);
  }

  public static CapabilityFulfillment intentFulfillment(CapabilityIntent intent) {
    Objects.requireNonNull(intent);
    return new Impl_intentFulfillment(intent);
  }

  public static CapabilityFulfillment serviceFulfillment(CapabilityService service) {
    Objects.requireNonNull(service);
    return new Impl_serviceFulfillment(service);
  }

  public static CapabilityFulfillment shortcutFulfillment(ShortcutFulfillment shortcut) {
    Objects.requireNonNull(shortcut);
    return new Impl_shortcutFulfillment(shortcut);
  }

  public static abstract class Parent_ extends CapabilityFulfillment {
    /**
     * A private constructor means only classes nested in this file can extend Parent_, which keeps
     * the set of kinds to the nested Impl classes.
     */
    private Parent_() {
    }

    @Override
    public CapabilityAppWidget appWidgetFulfillment() {
      // The message is the toString of the kind actually held, telling the caller which accessor
      // would have worked.
      throw new UnsupportedOperationException(getFulfillmentKind().toString());
    }

    @Override
    public DynamicEntityFulfillment dynamicEntityFulfillment() {
      throw new UnsupportedOperationException(getFulfillmentKind().toString());
    }

    @Override
    public CapabilityIntent intentFulfillment() {
      throw new UnsupportedOperationException(getFulfillmentKind().toString());
    }

    @Override
    public CapabilityService serviceFulfillment() {
      throw new UnsupportedOperationException(getFulfillmentKind().toString());
    }

    @Override
    public ShortcutFulfillment shortcutFulfillment() {
      throw new UnsupportedOperationException(getFulfillmentKind().toString());
    }
  }

  public static final class Impl_appWidgetFulfillment extends Parent_ {
    /**
     * The single payload for this kind, set once and never changed.
     */
    private final CapabilityAppWidget appWidgetFulfillment;

    public Impl_appWidgetFulfillment(CapabilityAppWidget appWidgetFulfillment) {
      this.appWidgetFulfillment = appWidgetFulfillment;
    }

    @Override
    public CapabilityAppWidget appWidgetFulfillment() {
      return appWidgetFulfillment;
    }

    @Override
    public boolean equals(Object other) {
      if (other instanceof CapabilityFulfillment) {
        CapabilityFulfillment that = (CapabilityFulfillment) other;
        // Kinds are compared first and && short-circuits, so the other object's
        // appWidgetFulfillment accessor is called only when it holds the same kind and so will not
        // throw.
        return this.getFulfillmentKind() == that.getFulfillmentKind()
            && appWidgetFulfillment.equals(that.appWidgetFulfillment());
      }
      return false;
    }

    @Override
    public CapabilityFulfillment.Kind getFulfillmentKind() {
      // Fixed per class; equals and the inherited throwing accessors rely on this constant.
      return CapabilityFulfillment.Kind.APP_WIDGET_FULFILLMENT;
    }

    @Override
    public int hashCode() {
      // Hashes only the payload, leaving the kind out; equal objects still share hashes because
      // they must have equal payloads.
      return appWidgetFulfillment.hashCode();
    }

    @Override
    public String toString() {
      // Names the one payload held, in the form CapabilityFulfillment{appWidgetFulfillment=...}.
      return TextUtils2.concatThree("CapabilityFulfillment{appWidgetFulfillment=", String.valueOf(appWidgetFulfillment), "}");
    }
  }

  /**
   * Holds a dynamic entity payload; the other four accessors fall through to Parent_ and throw.
   */
  public static final class Impl_dynamicEntityFulfillment extends Parent_ {
    private final DynamicEntityFulfillment dynamicEntityFulfillment;

    public Impl_dynamicEntityFulfillment(DynamicEntityFulfillment dynamicEntityFulfillment) {
      this.dynamicEntityFulfillment = dynamicEntityFulfillment;
    }

    @Override
    public DynamicEntityFulfillment dynamicEntityFulfillment() {
      return dynamicEntityFulfillment;
    }

    @Override
    public boolean equals(Object other) {
      if (other instanceof CapabilityFulfillment) {
        CapabilityFulfillment that = (CapabilityFulfillment) other;
        // Same kind-before-payload order, so that.dynamicEntityFulfillment() runs only on an
        // object of this kind.
        return this.getFulfillmentKind() == that.getFulfillmentKind()
            && dynamicEntityFulfillment.equals(that.dynamicEntityFulfillment());
      }
      return false;
    }

    @Override
    public CapabilityFulfillment.Kind getFulfillmentKind() {
      return CapabilityFulfillment.Kind.DYNAMIC_ENTITY_FULFILLMENT;
    }

    @Override
    public int hashCode() {
      // An object of this class and its bare payload hash alike, since only the payload feeds the
      // hash.
      return dynamicEntityFulfillment.hashCode();
    }

    @Override
    public String toString() {
      return TextUtils2.concatThree("CapabilityFulfillment{dynamicEntityFulfillment=", String.valueOf(dynamicEntityFulfillment),
          "}");
    }
  }

  /**
   * Wraps an intent payload; only intentFulfillment and getFulfillmentKind differ from the Parent_
   * defaults.
   */
  public static final class Impl_intentFulfillment extends Parent_ {
    private final CapabilityIntent intentFulfillment;

    public Impl_intentFulfillment(CapabilityIntent intentFulfillment) {
      this.intentFulfillment = intentFulfillment;
    }

    @Override
    public CapabilityIntent intentFulfillment() {
      return intentFulfillment;
    }

    @Override
    public boolean equals(Object other) {
      if (other instanceof CapabilityFulfillment) {
        CapabilityFulfillment that = (CapabilityFulfillment) other;
        // If the kinds differ the result is false without touching the other object's accessor,
        // which would throw for any other kind.
        return this.getFulfillmentKind() == that.getFulfillmentKind()
            && intentFulfillment.equals(that.intentFulfillment());
      }
      return false;
    }

    @Override
    public CapabilityFulfillment.Kind getFulfillmentKind() {
      return CapabilityFulfillment.Kind.INTENT_FULFILLMENT;
    }

    @Override
    public int hashCode() {
      return intentFulfillment.hashCode();
    }

    @Override
    public String toString() {
      return TextUtils2.concatThree("CapabilityFulfillment{intentFulfillment=", String.valueOf(intentFulfillment), "}");
    }
  }

  /**
   * Wraps a service payload returned by serviceFulfillment; calling any other payload accessor on
   * it throws.
   */
  public static final class Impl_serviceFulfillment extends Parent_ {
    private final CapabilityService serviceFulfillment;

    public Impl_serviceFulfillment(CapabilityService serviceFulfillment) {
      this.serviceFulfillment = serviceFulfillment;
    }

    @Override
    public CapabilityService serviceFulfillment() {
      return serviceFulfillment;
    }

    @Override
    public boolean equals(Object other) {
      if (other instanceof CapabilityFulfillment) {
        CapabilityFulfillment that = (CapabilityFulfillment) other;
        return this.getFulfillmentKind() == that.getFulfillmentKind()
            && serviceFulfillment.equals(that.serviceFulfillment());
      }
      return false;
    }

    @Override
    public CapabilityFulfillment.Kind getFulfillmentKind() {
      return CapabilityFulfillment.Kind.SERVICE_FULFILLMENT;
    }

    @Override
    public int hashCode() {
      return serviceFulfillment.hashCode();
    }

    @Override
    public String toString() {
      return TextUtils2.concatThree("CapabilityFulfillment{serviceFulfillment=", String.valueOf(serviceFulfillment), "}");
    }
  }

  /**
   * Wraps a shortcut payload, the last of the five kinds.
   */
  public static final class Impl_shortcutFulfillment extends Parent_ {
    private final ShortcutFulfillment shortcutFulfillment;

    public Impl_shortcutFulfillment(ShortcutFulfillment shortcutFulfillment) {
      this.shortcutFulfillment = shortcutFulfillment;
    }

    @Override
    public ShortcutFulfillment shortcutFulfillment() {
      return shortcutFulfillment;
    }

    @Override
    public boolean equals(Object other) {
      if (other instanceof CapabilityFulfillment) {
        CapabilityFulfillment that = (CapabilityFulfillment) other;
        // Equality needs both the SHORTCUT_FULFILLMENT kind and an equal payload; any argument
        // that is not a CapabilityFulfillment, including null, yields false.
        return this.getFulfillmentKind() == that.getFulfillmentKind()
            && shortcutFulfillment.equals(that.shortcutFulfillment());
      }
      return false;
    }

    @Override
    public CapabilityFulfillment.Kind getFulfillmentKind() {
      return CapabilityFulfillment.Kind.SHORTCUT_FULFILLMENT;
    }

    @Override
    public int hashCode() {
      return shortcutFulfillment.hashCode();
    }

    @Override
    public String toString() {
      return TextUtils2.concatThree("CapabilityFulfillment{shortcutFulfillment=", String.valueOf(shortcutFulfillment), "}");
    }
  }
}
