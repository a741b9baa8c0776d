package com.google.assistant.appactions.testing.aatl.parser.exception;

/** An error met while parsing a shortcuts file. */
public class ParseException extends Exception {
  public ParseException(String message) {
    super(message);
  }
}
