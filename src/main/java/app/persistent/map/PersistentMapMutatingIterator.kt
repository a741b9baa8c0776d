package app.persistent.map

import androidx.compose.runtime.internal.e_2

/**
 * An iterator over a map builder that can remove the last returned entry and fails when the builder is
 * modified from elsewhere while being iterated.
 */
open class PersistentMapMutatingIterator(
    builder: e_2,
    path: Array<TrieIterationState>,
) : TrieNodeBaseIterator(builder.b, path) {

    val builder = builder

    var lastIteratedKey: Any? = null

    var canRemove = false

    /**
     * Compared with builder.d on every next() to detect changes made other than through this
     * iterator.
     */
    var expectedModCount = builder.d

    /**
     * Looks for the specified key in the trie and sets each element of [path] to the index in its buffer
     * corresponding to the next element in the iteration.
     * @param keyHash the hash code of the key to find
     * @param node the trie node to search
     * @param key the key to find
     * @param pathIndex the index of the element in [path] corresponding to [node]
     */
    fun seekPathTo(keyHash: Int, node: TrieNode, key: Any?, pathIndex: Int) {
        // Levels whose shift passes 30 bits (level 7 and deeper) are collision buffers without a
        // bitmap.
        val bitIndex = (1 shl com.bumptech.glide.e_2.s(keyHash, pathIndex * 5))
        if (pathIndex * 5 > 30) {
            path[pathIndex].reset(node.buffer.size, 0, node.buffer)
            // Keys sit two slots apart in a collision buffer and are compared with equals. The key
            // must be present for this scan to stop.
            while (path[pathIndex].buffer[path[pathIndex].index] != key) {
                path[pathIndex].index += 2
            }
            currentIndex = pathIndex
            return
        }
        if (node.hasEntryAt(bitIndex)) {
            val position = node.entryKeyIndex(bitIndex)
            path[pathIndex].reset(Integer.bitCount(node.bitmap) * 2, position, node.buffer)
            currentIndex = pathIndex
            return
        } else {
            val position = node.nodeIndex(bitIndex)
            val child = node.nodeAtIndex(position)
            path[pathIndex].reset(Integer.bitCount(node.bitmap) * 2, position, node.buffer)
            seekPathTo(keyHash, child, key, pathIndex + 1)
        }
    }

    final override fun next(): Any? {
        if (builder.d != expectedModCount) {
            throw ConcurrentModificationException()
        }

        if (!hasNext()) {
            throw NoSuchElementException()
        }

        // The key is recorded before advancing so remove() knows which entry to delete.
        lastIteratedKey = path[currentIndex].buffer[path[currentIndex].index]
        canRemove = true
        return super.next()
    }

    final override fun remove() {
        if (!canRemove) {
            throw IllegalStateException()
        }

        if (hasNext()) {
            // The next key is read before removal because removing can reshape the trie. The path
            // is then rebuilt from the root to that key, using hash 0 for a null key.
            val nextKey = path[currentIndex].buffer[path[currentIndex].index]
            (builder as MutableMap<Any?, Any?>).remove(lastIteratedKey)
            this.seekPathTo(nextKey?.hashCode() ?: 0, builder.b, nextKey, 0)
        } else {
            (builder as MutableMap<Any?, Any?>).remove(lastIteratedKey)
        }
        lastIteratedKey = null
        canRemove = false
        // The iterator's own removal is accepted, so the next call to next() does not throw
        // ConcurrentModificationException.
        expectedModCount = builder.d
    }
}
