/*
 * Wraps one ErrorPayloadMessage as a precondition violation and rejects null in the public
 * constructor. Equality and hashing depend only on that message.
 */
package com.google.assistant.appactions.testing.aatl.parser.exception;

final class AutoValue_PreconditionException_Violation extends PreconditionException.Violation {

  private final ErrorPayloadMessage externalMessage;

  public AutoValue_PreconditionException_Violation(
      ErrorPayloadMessage externalMessage) {
    if (externalMessage == null) {
      throw new NullPointerException("Null externalMessage");
    }
    this.externalMessage = externalMessage;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PreconditionException.Violation) {
      PreconditionException.Violation that = (PreconditionException.Violation) o;
      // Any Violation implementation with an equal external message is equal to this one.
      return this.externalMessage.equals(that.getExternalMessage());
    }
    return false;
  }

  @Override
  public ErrorPayloadMessage getExternalMessage() {
    return externalMessage;
  }

  @Override
  public int hashCode() {
    // With one field the hash is 1000003 ^ externalMessage.hashCode(), so two violations hash
    // alike exactly when their messages do.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= externalMessage.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "Violation{"
        + "externalMessage=" + externalMessage
        + "}";
  }

}
