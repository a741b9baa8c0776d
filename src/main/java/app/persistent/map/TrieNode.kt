package app.persistent.map

/**
 * A node of a persistent map's trie. Its buffer holds the entries first, key and value in two
 * slots each, one entry per set bit of [bitmap], and then its child nodes.
 */
class TrieNode(val bitmap: Int, val buffer: Array<Any?>) {
    companion object {
        val EMPTY = TrieNode(0, emptyArray())
    }
}
