/*
 * Immutable record of an agent-version error: a zzhz errorId, a zzic context, optional
 * ErrorParameters, and an immutable list of strings for the localized message. The nested Builder
 * gathers the values and requires errorId, the context and the parameter list before build.
 * errorParameters starts as Optional.empty() and stays empty unless it is set. toBuilder copies
 * the four current values into a new Builder, so a caller can adjust one field and build a
 * separate error; the list is shared rather than copied, which is harmless because it is
 * immutable.
 */
package com.google.assistant.appactions.testing.aatl.parser.exception;

import com.google.android.gms.internal.aatl.zzhz;
import com.google.android.gms.internal.aatl.zzic;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Optional;

final class AutoValue_AgentVersionError extends AgentVersionError {

  private final zzhz errorId;

  private final zzic agentVersionErrorContext;

  /**
   * This is never null, because the Builder starts it at Optional.empty(); an absent parameter set
   * is therefore an empty Optional rather than null.
   */
  private final Optional<ErrorParameters> errorParameters;

  private final ImmutableList<String> localizedErrorMessageParameters;

  private AutoValue_AgentVersionError(
      zzhz errorId,
      zzic agentVersionErrorContext,
      Optional<ErrorParameters> errorParameters,
      ImmutableList<String> localizedErrorMessageParameters) {
    this.errorId = errorId;
    this.agentVersionErrorContext = agentVersionErrorContext;
    this.errorParameters = errorParameters;
    this.localizedErrorMessageParameters = localizedErrorMessageParameters;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any AgentVersionError through its getters. Optional and ImmutableList
    // equality compare contents, so two errors whose parameter lists hold equal strings in the
    // same order are equal.
    if (o instanceof AgentVersionError) {
      AgentVersionError that = (AgentVersionError) o;
      return this.errorId.equals(that.getErrorId())
          && this.agentVersionErrorContext.equals(that.getAgentVersionErrorContext())
          && this.errorParameters.equals(that.getErrorParameters())
          && this.localizedErrorMessageParameters.equals(that.getLocalizedErrorMessageParameters());
    }
    return false;
  }

  @Override
  public zzic getAgentVersionErrorContext() {
    return agentVersionErrorContext;
  }

  @Override
  public zzhz getErrorId() {
    return errorId;
  }

  @Override
  public Optional<ErrorParameters> getErrorParameters() {
    return errorParameters;
  }

  @Override
  public ImmutableList<String> getLocalizedErrorMessageParameters() {
    return localizedErrorMessageParameters;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= errorId.hashCode();
    h$ *= 1000003;
    h$ ^= agentVersionErrorContext.hashCode();
    h$ *= 1000003;
    h$ ^= errorParameters.hashCode();
    h$ *= 1000003;
    h$ ^= localizedErrorMessageParameters.hashCode();
    return h$;
  }

  @Override
  public AgentVersionError.Builder toBuilder() {
    return new AutoValue_AgentVersionError.Builder(this);
  }

  @Override
  public String toString() {
    return "AgentVersionError{"
        + "errorId=" + errorId + ", "
        + "agentVersionErrorContext=" + agentVersionErrorContext + ", "
        + "errorParameters=" + errorParameters + ", "
        + "localizedErrorMessageParameters=" + localizedErrorMessageParameters
        + "}";
  }

  public static final class Builder extends AgentVersionError.Builder {
    private zzhz errorId;
    private zzic agentVersionErrorContext;
    /**
     * Because this property has a default, build does not check errorParameters; it is the only
     * optional property.
     */
    private Optional<ErrorParameters> errorParameters = Optional.empty();
    private ImmutableList<String> localizedErrorMessageParameters;
    public Builder() {
    }
    private Builder(AgentVersionError source) {
      this.errorId = source.getErrorId();
      this.agentVersionErrorContext = source.getAgentVersionErrorContext();
      this.errorParameters = source.getErrorParameters();
      this.localizedErrorMessageParameters = source.getLocalizedErrorMessageParameters();
    }
    @Override
    public AgentVersionError.Builder setErrorId(zzhz errorId) {
      if (errorId == null) {
        throw new NullPointerException("Null errorId");
      }
      this.errorId = errorId;
      return this;
    }
    @Override
    public AgentVersionError.Builder setAgentVersionErrorContext(zzic agentVersionErrorContext) {
      if (agentVersionErrorContext == null) {
        throw new NullPointerException("Null agentVersionErrorContext");
      }
      this.agentVersionErrorContext = agentVersionErrorContext;
      return this;
    }
    @Override
    public AgentVersionError.Builder setErrorParameters(ErrorParameters errorParameters) {
      // Optional.of throws NullPointerException for a null argument, so a missing parameter set is
      // expressed by not calling this setter at all.
      this.errorParameters = Optional.of(errorParameters);
      return this;
    }
    @Override
    public AgentVersionError.Builder setLocalizedErrorMessageParameters(List<String> localizedErrorMessageParameters) {
      // ImmutableList.copyOf takes a snapshot, so later edits to the caller's list do not reach
      // the error. It throws NullPointerException for a null list or for a null element.
      this.localizedErrorMessageParameters = ImmutableList.copyOf(localizedErrorMessageParameters);
      return this;
    }
    @Override
    public AgentVersionError build() {
      // Only the three required properties are checked. With just errorId set, the message is
      // "Missing required properties: agentVersionErrorContext localizedErrorMessageParameters".
      if (this.errorId == null
          || this.agentVersionErrorContext == null
          || this.localizedErrorMessageParameters == null) {
        StringBuilder missing = new StringBuilder();
        if (this.errorId == null) {
          missing.append(" errorId");
        }
        if (this.agentVersionErrorContext == null) {
          missing.append(" agentVersionErrorContext");
        }
        if (this.localizedErrorMessageParameters == null) {
          missing.append(" localizedErrorMessageParameters");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_AgentVersionError(
          this.errorId,
          this.agentVersionErrorContext,
          this.errorParameters,
          this.localizedErrorMessageParameters);
    }
  }

}
