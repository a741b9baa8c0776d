package com.google.assistant.appactions.testing.aatl.parser.exception;

/** The structural errors of a shortcuts file. */
public final class ShortcutsParseExceptions {
  private ShortcutsParseExceptions() {}

  /** An element opened where it may not be, or inside one of its own kind. */
  public static class InvalidChildElementException extends ParseException {
    public InvalidChildElementException(String expectedChildTag, String parentTag) {
      super("Invalid child element: " + expectedChildTag + " with " + parentTag);
    }
  }

  /** An element opened without the parent it needs. */
  public static class MissingParentElementException extends ParseException {
    public MissingParentElementException(String expectedParentTag, String childTag) {
      super("Missing parent element: " + childTag + " must be inside " + expectedParentTag);
    }
  }
}
