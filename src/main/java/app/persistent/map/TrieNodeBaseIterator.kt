package app.persistent.map

/**
 * An iterator over a node array (either a buffer or a trie node).  When this iterator finds the next element
 * in the current node, the iteration state of the previous nodes (including the current node) are already
 * preset at the position of the next entry.
 */
abstract class TrieNodeBaseIterator(node: TrieNode, val path: Array<TrieIterationState>) : MutableIterator<Any?> {

    /**
     * Tracks whether another element exists. It is cleared only when every level of path is
     * exhausted.
     */
    var hasMore = true

    var currentIndex = 0

    init {
        val rootBuffer = node.buffer
        // Entries occupy two slots each (key and value) at the front of a node buffer, so bitCount
        // * 2 is where child nodes begin.
        path[0].reset(Integer.bitCount(node.bitmap) * 2, 0, rootBuffer)
        currentIndex = 0
        moveToNextEntry()
    }

    fun moveToNextEntry() {
        var pathIndex = currentIndex
        // Still inside the current node's entries, so no move is needed.
        if (path[pathIndex].index < path[pathIndex].size) {
            return
        }
        while (pathIndex > -1) {
            var itemIndex = findNextIndex(pathIndex)
            if (itemIndex == -1 && path[pathIndex].index < path[pathIndex].buffer.size) {
                path[pathIndex].index += 1
                itemIndex = findNextIndex(pathIndex)
            }
            if (itemIndex != -1) {
                currentIndex = itemIndex
                return
            }
            if (pathIndex > 0) {
                // This level is exhausted, so the parent steps past the child node it pointed at.
                path[pathIndex - 1].index += 1
            }
            path[pathIndex].reset(0, 0, TrieNode.EMPTY.buffer)
            pathIndex--
        }
        hasMore = false
    }

    fun findNextIndex(pathIndex: Int): Int {
        if (path[pathIndex].index < path[pathIndex].size) {
            return pathIndex
        }
        if (path[pathIndex].index < path[pathIndex].buffer.size) {
            val node = (path[pathIndex].buffer[path[pathIndex].index] as TrieNode)
            // the deepest level holds a plain collision buffer instead of a bitmap-indexed node
            if (pathIndex == 6) {
                path[pathIndex + 1].reset(node.buffer.size, 0, node.buffer)
            } else {
                path[pathIndex + 1].reset(Integer.bitCount(node.bitmap) * 2, 0, node.buffer)
            }
            return findNextIndex(pathIndex + 1)
        }
        return -1
    }

    final override fun hasNext(): Boolean {
        return this.hasMore
    }

    override fun next(): Any? {
        if (!hasMore) {
            throw NoSuchElementException()
        }
        // The value is taken before advancing, so hasMore already describes the element after it.
        val rv = path[currentIndex].next()
        moveToNextEntry()
        return rv
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
