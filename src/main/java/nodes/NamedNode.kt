package nodes

/** A node of a singly linked list, keyed by name. */
class NamedNode(@JvmField val name: String?) {
    @JvmField
    var next: NamedNode? = null
}
