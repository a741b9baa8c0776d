package com.google.assistant.appactions.testing.aatl.parser.exception;

/** A failed precondition and its violation. */
public class PreconditionException extends Exception {
  /** What was violated, as an external message. */
  public abstract static class Violation {
    public abstract ErrorPayloadMessage getExternalMessage();
  }
}
