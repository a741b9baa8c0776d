package charrange

/**
 * A progression of values of type `Char`, from [first] towards [last] by [step].
 */
public open class CharProgression(start: Char, endInclusive: Char, public val step: Int = 1) : Iterable<Char> {
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
    }

    public val first: Char = start

    // The last value actually reached from start by whole steps, not past endInclusive.
    public val last: Char = lastElement(start.code, endInclusive.code, step).toChar()

    override fun iterator(): CharIterator = CharProgressionIterator(first, last, step)

    public open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    private fun lastElement(start: Int, end: Int, step: Int): Int = when {
        step > 0 -> if (start >= end) end else end - Math.floorMod(end - start, step)
        else -> if (start <= end) end else end + Math.floorMod(start - end, -step)
    }
}
