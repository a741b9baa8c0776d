package com.google.assistant.appactions.testing.aatl.parser.exception;

import com.google.android.gms.internal.aatl.zzht;
import java.util.Optional;

/** Optional details of an error. */
public abstract class ErrorParameters {
  public abstract Optional<zzht> getDenialReason();

  public abstract Optional<Integer> getLimit();

  public abstract Optional<String> getValue();

  /** Builder for {@link ErrorParameters}. */
  public abstract static class Builder {
    public abstract ErrorParameters.Builder setValue(String value);

    public abstract ErrorParameters.Builder setLimit(int limit);

    public abstract ErrorParameters.Builder setDenialReason(zzht denialReason);

    public abstract ErrorParameters build();
  }
}
