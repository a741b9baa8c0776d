package com.google.assistant.appactions.testing.aatl.parser.utils;

/** Reads boolean attribute values. */
public final class BooleanParser {
  private BooleanParser() {}

  /** True only for "true", in any case. */
  public static boolean isTrue(String value) {
    return Boolean.parseBoolean(value);
  }
}
