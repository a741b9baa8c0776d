package com.google.assistant.appactions.testing.aatl.parser.utils;

import com.google.common.collect.Table;
import java.util.List;

/** Looks up resource values by name and locale. */
public final class LocaleResources {
  private LocaleResources() {}

  /**
   * The values of the named resource in the given locale, else in the default locale (""), else
   * null.
   */
  public static List<ResourceValue> findLocalizedResourceValue(
      String name, String locale, Table<String, String, List<ResourceValue>> resourceAndLocaleToValue) {
    List<ResourceValue> values = resourceAndLocaleToValue.get(name, locale);
    return values != null ? values : resourceAndLocaleToValue.get(name, "");
  }
}
