package com.google.assistant.appactions.testing.aatl.converter.customintent;

import com.google.android.gms.internal.aatl.zzjx;
import java.util.function.BiConsumer;

/** The graph of states that reads a trigger phrase into tokens. */
public final class TriggerPhraseParseGraph {
  private TriggerPhraseParseGraph() {}

  /** The kinds of token. */
  public enum TokenType {}

  /** A state of the graph. */
  public static final class Node {}

  /** Collects the characters of the token being read. */
  public static final class TokenBuilder {}

  /** A token read from a phrase. */
  public abstract static class Token {
    public abstract TokenType getType();

    public abstract String getValue();

    /** Builder for {@link Token}. */
    public abstract static class Builder {
      public abstract Builder setType(TokenType type);

      public abstract Builder setValue(String value);

      public abstract Token build();
    }
  }

  /** A move to the next node, taken when the condition holds for a character. */
  public abstract static class Edge {
    public abstract zzjx<Character> getCondition();

    public abstract Node getNextNode();

    public abstract BiConsumer<TokenBuilder, Character> getOnExit();

    public abstract Builder toBuilder();

    /** Builder for {@link Edge}. */
    public abstract static class Builder {
      public abstract Builder setCondition(zzjx<Character> condition);

      public abstract Builder setNextNode(Node nextNode);

      public abstract Builder setOnExit(BiConsumer<TokenBuilder, Character> onExit);

      public abstract Edge build();
    }
  }
}
