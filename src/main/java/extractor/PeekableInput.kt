package extractor

/** Input whose bytes can be read ahead without consuming them. */
interface PeekableInput {
    /**
     * Copies the next length bytes, after those already peeked, into target from offset. Returns
     * false when the input ends first and allowEndOfInput is true.
     */
    fun peek(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean
}
