package com.google.assistant.appactions.testing.aatl.parser.values;

/** One fulfillment of a capability: exactly one of the five kinds is held. */
public abstract class CapabilityFulfillment {
  /** The kinds of fulfillment. */
  public enum Kind {
    APP_WIDGET_FULFILLMENT,
    DYNAMIC_ENTITY_FULFILLMENT,
    INTENT_FULFILLMENT,
    SERVICE_FULFILLMENT,
    SHORTCUT_FULFILLMENT
  }

  public abstract Kind getFulfillmentKind();

  public abstract CapabilityAppWidget appWidgetFulfillment();

  public abstract DynamicEntityFulfillment dynamicEntityFulfillment();

  public abstract CapabilityIntent intentFulfillment();

  public abstract CapabilityService serviceFulfillment();

  public abstract ShortcutFulfillment shortcutFulfillment();

  public static CapabilityFulfillment ofAppWidgetFulfillment(CapabilityAppWidget appWidget) {
    return AutoOneOf_CapabilityFulfillment.appWidgetFulfillment(appWidget);
  }

  public static CapabilityFulfillment ofDynamicEntityFulfillment(DynamicEntityFulfillment dynamicEntity) {
    return AutoOneOf_CapabilityFulfillment.dynamicEntityFulfillment(dynamicEntity);
  }

  public static CapabilityFulfillment ofIntentFulfillment(CapabilityIntent intent) {
    return AutoOneOf_CapabilityFulfillment.intentFulfillment(intent);
  }

  public static CapabilityFulfillment ofServiceFulfillment(CapabilityService service) {
    return AutoOneOf_CapabilityFulfillment.serviceFulfillment(service);
  }

  public static CapabilityFulfillment ofShortcutFulfillment(ShortcutFulfillment shortcut) {
    return AutoOneOf_CapabilityFulfillment.shortcutFulfillment(shortcut);
  }
}
