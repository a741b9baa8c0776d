package androidx.work.impl.model

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Insert statements of the work tables, by kind. Kind 6 stores a [WorkTag]; a tag already stored for the work
 * spec is kept.
 */
class b_2(database: RoomDatabase, private val kind: Int) : EntityInsertionAdapter<Any>(database) {
    override fun createQuery(): String {
        return when (kind) {
            6 -> "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)"
            else -> throw IllegalArgumentException("No insert statement of kind $kind")
        }
    }

    override fun bind(statement: SupportSQLiteStatement?, entity: Any) {
        val tag = entity as WorkTag
        statement!!.bindString(1, tag.tag)
        statement.bindString(2, tag.workSpecId)
    }
}
