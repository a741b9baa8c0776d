package charrange

/**
 * A range of values of type `Char`.
 */
public class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive) {

  /**
   * Checks whether the range is empty.
   *
   * The range is empty if its start value is greater than the end value.
   */
  override fun isEmpty(): Boolean = first > last

  /**
   * Every empty range equals every other, whatever its bounds: 'b'..'a' equals EMPTY.
   */
  override fun equals(other: Any?): Boolean =
      other is CharRange && (isEmpty() && other.isEmpty() ||
          first == other.first && last == other.last)

  /**
   * All empty ranges hash to -1, which keeps hashCode consistent with equals.
   */
  override fun hashCode(): Int =
      if (isEmpty()) -1 else (31 * first.code + last.code)

  override fun toString(): String = "$first..$last"

  public companion object {
    /** An empty range of values of type Char. */
    public val EMPTY: CharRange = CharRange('\u0001', '\u0000')
  }
}
