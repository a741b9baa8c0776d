package androidx.compose.runtime.internal

import app.persistent.map.PersistentMapMutatingIterator
import app.persistent.map.TrieIterationState
import app.persistent.map.TrieNode

/**
 * A mutable builder over a persistent map's trie: [b] is the root node, [d] counts the changes
 * that add or remove a key, so that its iterators fail on changes made elsewhere. A null key
 * hashes to 0. Its keys and entries are live views: removing or setting through them changes the map.
 */
class e_2 : AbstractMutableMap<Any?, Any?>() {
    @JvmField
    var b = TrieNode.EMPTY

    @JvmField
    var d = 0

    override var size = 0

    override fun containsKey(key: Any?) = b.find(key?.hashCode() ?: 0, key, 0) != null

    override fun get(key: Any?) = b.find(key?.hashCode() ?: 0, key, 0)?.let { (node, index) -> node.buffer[index + 1] }

    override fun put(key: Any?, value: Any?): Any? {
        val found = b.find(key?.hashCode() ?: 0, key, 0)
        b = b.put(key?.hashCode() ?: 0, key, value, 0)
        if (found == null) {
            size++
            d++
        }
        return found?.let { (node, index) -> node.buffer[index + 1] }
    }

    override fun remove(key: Any?): Any? {
        val (node, index) = b.find(key?.hashCode() ?: 0, key, 0) ?: return null
        b = b.remove(key?.hashCode() ?: 0, key, 0)
        size--
        d++
        return node.buffer[index + 1]
    }

    override val keys: MutableSet<Any?>
        get() = object : AbstractMutableSet<Any?>() {
            override val size get() = this@e_2.size
            override fun add(element: Any?) = throw UnsupportedOperationException()
            override fun iterator(): MutableIterator<Any?> = PersistentMapMutatingIterator(this@e_2, Array(8) { TrieIterationState() })
        }

    override val entries: MutableSet<MutableMap.MutableEntry<Any?, Any?>>
        get() = object : AbstractMutableSet<MutableMap.MutableEntry<Any?, Any?>>() {
            override val size get() = this@e_2.size
            override fun add(element: MutableMap.MutableEntry<Any?, Any?>) = throw UnsupportedOperationException()
            override fun iterator() = object : MutableIterator<MutableMap.MutableEntry<Any?, Any?>> {
                val keyIterator = keys.iterator()
                override fun hasNext() = keyIterator.hasNext()
                override fun remove() = keyIterator.remove()
                override fun next(): MutableMap.MutableEntry<Any?, Any?> = keyIterator.next().let { key ->
                    object : java.util.AbstractMap.SimpleEntry<Any?, Any?>(key, get(key)) {
                        override fun setValue(value: Any?): Any? = put(key, value).also { super.setValue(value) }
                    }
                }
            }
        }
}
