package com.google.assistant.appactions.testing.aatl.parser.exception;

import com.google.android.gms.internal.aatl.zzaap;
import com.google.common.collect.ImmutableList;

/** A message reference with its parameters. */
public abstract class ErrorPayloadMessage {
  public abstract ImmutableList<String> getMessageParams();

  public abstract zzaap getMessageReference();
}
