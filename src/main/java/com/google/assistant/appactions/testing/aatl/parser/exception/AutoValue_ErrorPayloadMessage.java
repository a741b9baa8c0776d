/*
 * Immutable pairing of a zzaap message reference with an immutable list of string parameters for
 * it, created directly through the public constructor rather than through a builder. The
 * constructor checks both values for null, so equals, hashCode and toString can use them freely.
 */
package com.google.assistant.appactions.testing.aatl.parser.exception;

import com.google.android.gms.internal.aatl.zzaap;
import com.google.common.collect.ImmutableList;

final class AutoValue_ErrorPayloadMessage extends ErrorPayloadMessage {

  private final zzaap messageReference;

  private final ImmutableList<String> messageParams;

  public AutoValue_ErrorPayloadMessage(
      zzaap messageReference,
      ImmutableList<String> messageParams) {
    // The checks run in argument order, so when both arguments are null the exception names
    // messageReference.
    if (messageReference == null) {
      throw new NullPointerException("Null messageReference");
    }
    this.messageReference = messageReference;
    if (messageParams == null) {
      throw new NullPointerException("Null messageParams");
    }
    // Stored as given; requiring an ImmutableList means the parameters cannot be changed through
    // this object later.
    this.messageParams = messageParams;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ErrorPayloadMessage) {
      ErrorPayloadMessage that = (ErrorPayloadMessage) o;
      return this.messageReference.equals(that.getMessageReference())
          && this.messageParams.equals(that.getMessageParams());
    }
    return false;
  }

  @Override
  public ImmutableList<String> getMessageParams() {
    return messageParams;
  }

  @Override
  public zzaap getMessageReference() {
    return messageReference;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= messageReference.hashCode();
    h$ *= 1000003;
    h$ ^= messageParams.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "ErrorPayloadMessage{"
        + "messageReference=" + messageReference + ", "
        + "messageParams=" + messageParams
        + "}";
  }

}
