package com.google.assistant.appactions.testing.aatl.parser.exception;

import com.google.android.gms.internal.aatl.zzhz;
import com.google.android.gms.internal.aatl.zzic;
import com.google.common.collect.ImmutableList;
import java.util.List;
import java.util.Optional;

/** An error reported for an agent version. */
public abstract class AgentVersionError {
  public abstract zzic getAgentVersionErrorContext();

  public abstract zzhz getErrorId();

  public abstract Optional<ErrorParameters> getErrorParameters();

  public abstract ImmutableList<String> getLocalizedErrorMessageParameters();

  public abstract AgentVersionError.Builder toBuilder();

  /** Builder for {@link AgentVersionError}. */
  public abstract static class Builder {
    public abstract AgentVersionError.Builder setErrorId(zzhz errorId);

    public abstract AgentVersionError.Builder setAgentVersionErrorContext(zzic agentVersionErrorContext);

    public abstract AgentVersionError.Builder setErrorParameters(ErrorParameters errorParameters);

    public abstract AgentVersionError.Builder setLocalizedErrorMessageParameters(List<String> localizedErrorMessageParameters);

    public abstract AgentVersionError build();
  }
}
