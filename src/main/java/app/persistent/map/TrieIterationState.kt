package app.persistent.map

/**
 * Where iteration stands in one node: its buffer, the number of entry slots ([size]) and the
 * current slot ([index]).
 */
class TrieIterationState {
    var buffer: Array<Any?> = TrieNode.EMPTY.buffer
    var size = 0
    var index = 0

    fun reset(size: Int, index: Int, buffer: Array<Any?>) {
        this.buffer = buffer
        this.size = size
        this.index = index
    }

    /** The key at the current entry; moves on to the next entry, two slots further. */
    fun next(): Any? {
        val key = buffer[index]
        index += 2
        return key
    }
}
