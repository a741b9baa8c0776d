/*
 * Holds one immutable token as a TokenType paired with its String value, built through the nested
 * Builder. The setters reject null, and build refuses to run until both properties are set, so
 * equals, hashCode and toString can read both fields without null checks. There is no toBuilder,
 * so a changed token needs a fresh Builder.
 */
package com.google.assistant.appactions.testing.aatl.converter.customintent;

final class AutoValue_TriggerPhraseParseGraph_Token extends TriggerPhraseParseGraph.Token {

  private final TriggerPhraseParseGraph.TokenType type;
  private final String value;

  private AutoValue_TriggerPhraseParseGraph_Token(
      TriggerPhraseParseGraph.TokenType type,
      String value) {
    this.type = type;
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Token implementation with an equal type and value compares equal, which matches the hash
    // built from the same two fields below.
    if (o instanceof TriggerPhraseParseGraph.Token) {
      TriggerPhraseParseGraph.Token that = (TriggerPhraseParseGraph.Token) o;
      return this.type.equals(that.getType())
          && this.value.equals(that.getValue());
    }
    return false;
  }

  @Override
  public TriggerPhraseParseGraph.TokenType getType() {
    return type;
  }

  @Override
  public String getValue() {
    return value;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= value.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "Token{"
        + "type=" + type + ", "
        + "value=" + value
        + "}";
  }

  public static final class Builder extends TriggerPhraseParseGraph.Token.Builder {
    private TriggerPhraseParseGraph.TokenType type;
    private String value;
    @Override
    public TriggerPhraseParseGraph.Token.Builder setType(TriggerPhraseParseGraph.TokenType type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public TriggerPhraseParseGraph.Token.Builder setValue(String value) {
      if (value == null) {
        throw new NullPointerException("Null value");
      }
      this.value = value;
      return this;
    }
    @Override
    public TriggerPhraseParseGraph.Token build() {
      // If neither property was set, the message reads "Missing required properties: type value";
      // if only value is missing, just " value" is appended.
      if (this.type == null
          || this.value == null) {
        StringBuilder missing = new StringBuilder();
        if (this.type == null) {
          missing.append(" type");
        }
        if (this.value == null) {
          missing.append(" value");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TriggerPhraseParseGraph_Token(
          this.type,
          this.value);
    }
  }

}
