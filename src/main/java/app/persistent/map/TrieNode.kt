package app.persistent.map

import com.bumptech.glide.e_2

/**
 * A node of a persistent map's trie. Its buffer holds the entries first, key and value in two
 * slots each, one entry per set bit of [bitmap], and then its child nodes, one per set bit of
 * [nodeMap]. Below the level whose shift passes 30 bits a node is a plain collision buffer.
 * Changes return a new node and leave this one as it was.
 */
class TrieNode @JvmOverloads constructor(val bitmap: Int, val buffer: Array<Any?>, val nodeMap: Int = 0) {

    fun hasEntryAt(positionMask: Int) = bitmap and positionMask != 0

    fun hasNodeAt(positionMask: Int) = nodeMap and positionMask != 0

    fun entryKeyIndex(positionMask: Int) = 2 * Integer.bitCount(bitmap and (positionMask - 1))

    fun nodeIndex(positionMask: Int) = 2 * Integer.bitCount(bitmap) + Integer.bitCount(nodeMap and (positionMask - 1))

    fun nodeAtIndex(index: Int) = buffer[index] as TrieNode

    /** The buffer index of [key] in this collision buffer, or -1. */
    private fun collisionKeyIndex(key: Any?) = (buffer.indices step 2).firstOrNull { buffer[it] == key } ?: -1

    /** The buffer index of [key]'s entry in the trie under this node, with the node holding it, or null. */
    fun find(keyHash: Int, key: Any?, shift: Int): Pair<TrieNode, Int>? {
        if (shift > 30) {
            return collisionKeyIndex(key).takeIf { it != -1 }?.let { this to it }
        }
        val positionMask = 1 shl e_2.s(keyHash, shift)
        if (hasEntryAt(positionMask)) {
            val index = entryKeyIndex(positionMask)
            return if (buffer[index] == key) this to index else null
        }
        return if (hasNodeAt(positionMask)) nodeAtIndex(nodeIndex(positionMask)).find(keyHash, key, shift + 5) else null
    }

    fun put(keyHash: Int, key: Any?, value: Any?, shift: Int): TrieNode {
        if (shift > 30) {
            val index = collisionKeyIndex(key)
            return if (index == -1) TrieNode(0, splice(0, 0, key, value)) else TrieNode(0, buffer.copyOf().also { it[index + 1] = value })
        }
        val positionMask = 1 shl e_2.s(keyHash, shift)
        if (hasEntryAt(positionMask)) {
            val index = entryKeyIndex(positionMask)
            if (buffer[index] == key) {
                return TrieNode(bitmap, buffer.copyOf().also { it[index + 1] = value }, nodeMap)
            }
            // Two keys on one position move together into a child node one level down.
            val child = makeNode(buffer[index]?.hashCode() ?: 0, buffer[index], buffer[index + 1], keyHash, key, value, shift + 5)
            val withoutEntry = TrieNode(bitmap xor positionMask, splice(index, index + 2), nodeMap)
            return withoutEntry.insertNode(positionMask, child)
        }
        if (hasNodeAt(positionMask)) {
            val index = nodeIndex(positionMask)
            return TrieNode(bitmap, buffer.copyOf().also { it[index] = nodeAtIndex(index).put(keyHash, key, value, shift + 5) }, nodeMap)
        }
        val index = entryKeyIndex(positionMask)
        return TrieNode(bitmap or positionMask, splice(index, index, key, value), nodeMap)
    }

    /** Removes [key]; a child node left empty is dropped, so no key moves to another level. */
    fun remove(keyHash: Int, key: Any?, shift: Int): TrieNode {
        if (shift > 30) {
            val index = collisionKeyIndex(key)
            return if (index == -1) this else TrieNode(0, splice(index, index + 2))
        }
        val positionMask = 1 shl e_2.s(keyHash, shift)
        if (hasEntryAt(positionMask)) {
            val index = entryKeyIndex(positionMask)
            if (buffer[index] != key) return this
            return TrieNode(bitmap xor positionMask, splice(index, index + 2), nodeMap)
        }
        if (!hasNodeAt(positionMask)) return this
        val index = nodeIndex(positionMask)
        val child = nodeAtIndex(index).remove(keyHash, key, shift + 5)
        if (child.buffer.isEmpty()) {
            return TrieNode(bitmap, splice(index, index + 1), nodeMap xor positionMask)
        }
        return TrieNode(bitmap, buffer.copyOf().also { it[index] = child }, nodeMap)
    }

    /** A copy of the buffer with the slots from [from] to [to] replaced by [inserted]. */
    private fun splice(from: Int, to: Int, vararg inserted: Any?): Array<Any?> {
        val result = arrayOfNulls<Any?>(buffer.size - (to - from) + inserted.size)
        System.arraycopy(buffer, 0, result, 0, from)
        System.arraycopy(inserted, 0, result, from, inserted.size)
        System.arraycopy(buffer, to, result, from + inserted.size, buffer.size - to)
        return result
    }

    private fun insertNode(positionMask: Int, child: TrieNode): TrieNode {
        val index = nodeIndex(positionMask)
        return TrieNode(bitmap, splice(index, index, child), nodeMap or positionMask)
    }

    private fun makeNode(hash1: Int, key1: Any?, value1: Any?, hash2: Int, key2: Any?, value2: Any?, shift: Int): TrieNode {
        if (shift > 30) {
            return TrieNode(0, arrayOf(key1, value1, key2, value2))
        }
        val segment1 = e_2.s(hash1, shift)
        val segment2 = e_2.s(hash2, shift)
        if (segment1 == segment2) {
            return TrieNode(0, arrayOf(makeNode(hash1, key1, value1, hash2, key2, value2, shift + 5)), 1 shl segment1)
        }
        val buffer = if (segment1 < segment2) arrayOf(key1, value1, key2, value2) else arrayOf(key2, value2, key1, value1)
        return TrieNode((1 shl segment1) or (1 shl segment2), buffer)
    }

    companion object {
        val EMPTY = TrieNode(0, emptyArray())
    }
}
