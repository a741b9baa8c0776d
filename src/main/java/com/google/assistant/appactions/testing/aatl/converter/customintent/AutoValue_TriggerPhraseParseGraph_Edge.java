/*
 * Holds one immutable edge of a trigger-phrase parse graph: a zzjx<Character> condition, the Node
 * the edge leads to, and a BiConsumer that receives a TokenBuilder and a Character. Instances come
 * only from the nested Builder. Its setters reject null, and its build checks that all three
 * properties were set, so every field read by equals, hashCode and toString is non-null. toBuilder
 * seeds a fresh Builder with this edge's three values, so a caller can change one property and
 * build a new edge while this one stays untouched.
 */
package com.google.assistant.appactions.testing.aatl.converter.customintent;

import com.google.android.gms.internal.aatl.zzjx;

import java.util.function.BiConsumer;

final class AutoValue_TriggerPhraseParseGraph_Edge extends TriggerPhraseParseGraph.Edge {

  private final zzjx<Character> condition;
  private final TriggerPhraseParseGraph.Node nextNode;
  private final BiConsumer<TriggerPhraseParseGraph.TokenBuilder, Character> onExit;

  /**
   * This constructor is private and does no checks, so the Builder's null checks in its setters
   * and in build are the only guard on these values.
   */
  private AutoValue_TriggerPhraseParseGraph_Edge(
      zzjx<Character> condition,
      TriggerPhraseParseGraph.Node nextNode,
      BiConsumer<TriggerPhraseParseGraph.TokenBuilder, Character> onExit) {
    this.condition = condition;
    this.nextNode = nextNode;
    this.onExit = onExit;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Edge, not only this class, and compares through its getters. A lambda keeps
    // Object's equals, so two edges match on onExit only when they share the same BiConsumer
    // instance.
    if (o instanceof TriggerPhraseParseGraph.Edge) {
      TriggerPhraseParseGraph.Edge that = (TriggerPhraseParseGraph.Edge) o;
      return this.condition.equals(that.getCondition())
          && this.nextNode.equals(that.getNextNode())
          && this.onExit.equals(that.getOnExit());
    }
    return false;
  }

  @Override
  public zzjx<Character> getCondition() {
    return condition;
  }

  @Override
  public TriggerPhraseParseGraph.Node getNextNode() {
    return nextNode;
  }

  @Override
  public BiConsumer<TriggerPhraseParseGraph.TokenBuilder, Character> getOnExit() {
    return onExit;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
    // that field's hash. After the first field h$ is 1000003 ^ condition.hashCode(), and later
    // products wrap around in int arithmetic.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= condition.hashCode();
    h$ *= 1000003;
    h$ ^= nextNode.hashCode();
    h$ *= 1000003;
    h$ ^= onExit.hashCode();
    return h$;
  }

  @Override
  public TriggerPhraseParseGraph.Edge.Builder toBuilder() {
    return new AutoValue_TriggerPhraseParseGraph_Edge.Builder(this);
  }

  @Override
  public String toString() {
    return "Edge{"
        + "condition=" + condition + ", "
        + "nextNode=" + nextNode + ", "
        + "onExit=" + onExit
        + "}";
  }

  public static final class Builder extends TriggerPhraseParseGraph.Edge.Builder {
    private zzjx<Character> condition;
    private TriggerPhraseParseGraph.Node nextNode;
    private BiConsumer<TriggerPhraseParseGraph.TokenBuilder, Character> onExit;
    public Builder() {
    }
    private Builder(TriggerPhraseParseGraph.Edge source) {
      this.condition = source.getCondition();
      this.nextNode = source.getNextNode();
      this.onExit = source.getOnExit();
    }
    @Override
    public TriggerPhraseParseGraph.Edge.Builder setCondition(zzjx<Character> condition) {
      if (condition == null) {
        throw new NullPointerException("Null condition");
      }
      this.condition = condition;
      return this;
    }
    @Override
    public TriggerPhraseParseGraph.Edge.Builder setNextNode(TriggerPhraseParseGraph.Node nextNode) {
      if (nextNode == null) {
        throw new NullPointerException("Null nextNode");
      }
      this.nextNode = nextNode;
      return this;
    }
    @Override
    public TriggerPhraseParseGraph.Edge.Builder setOnExit(BiConsumer<TriggerPhraseParseGraph.TokenBuilder, Character> onExit) {
      if (onExit == null) {
        throw new NullPointerException("Null onExit");
      }
      this.onExit = onExit;
      return this;
    }
    @Override
    public TriggerPhraseParseGraph.Edge build() {
      // Lists every unset property, each with a leading space, so an edge missing condition and
      // onExit fails with "Missing required properties: condition onExit".
      if (this.condition == null
          || this.nextNode == null
          || this.onExit == null) {
        StringBuilder missing = new StringBuilder();
        if (this.condition == null) {
          missing.append(" condition");
        }
        if (this.nextNode == null) {
          missing.append(" nextNode");
        }
        if (this.onExit == null) {
          missing.append(" onExit");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TriggerPhraseParseGraph_Edge(
          this.condition,
          this.nextNode,
          this.onExit);
    }
  }

}
