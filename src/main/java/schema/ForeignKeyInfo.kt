package schema

/** One column pair of a table's foreign key, as PRAGMA foreign_key_list reports it; ordered by key id, then sequence. */
class ForeignKeyInfo(
    @JvmField val id: Int,
    @JvmField val from: String,
    @JvmField val to: String,
    @JvmField val sequence: Int
) : Comparable<ForeignKeyInfo> {
    override fun compareTo(other: ForeignKeyInfo): Int {
        val idCmp = id - other.id
        return if (idCmp == 0) sequence - other.sequence else idCmp
    }
}
