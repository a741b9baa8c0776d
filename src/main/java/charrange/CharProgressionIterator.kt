package charrange

/**
 * An iterator over a progression of values of type `Char`.
 * @property step the number by which the value is incremented on each step.
 */
class CharProgressionIterator(first: Char, last: Char, val step: Int) : CharIterator() {
  private val end = last
  private var hasNext = if (step > 0) first <= last else first >= last
  /**
   * When the progression is empty, next is set to end, so the first nextChar call throws.
   */
  private var next = if (hasNext) first.code else end.code

  override fun hasNext(): Boolean = hasNext

  override fun nextChar(): Char {
    val value = next
    // Reaching end clears hasNext instead of stepping, so next never moves past last.
    if (value == end.code) {
      if (!hasNext) throw NoSuchElementException()
      hasNext = false
    } else {
      next += step
    }
    return value.toChar()
  }
}
