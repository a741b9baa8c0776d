package androidx.work.impl.model

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Insert statements of the work tables. Built with the database alone it writes a [Preference] row, replacing
 * the row already stored under the same key (as kind 3 does); by kind, kind 6 stores a [WorkTag], keeping a tag already stored
 * for the work spec.
 */
class b_2(database: RoomDatabase, private val kind: Int) : EntityInsertionAdapter<Any>(database) {

    constructor(database: RoomDatabase) : this(database, -1)

    override fun createQuery(): String {
        return when (kind) {
            -1, 3 -> "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)"
            6 -> "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)"
            else -> throw IllegalArgumentException("No insert statement of kind $kind")
        }
    }

    override fun bind(statement: SupportSQLiteStatement?, entity: Any) {
        if (entity is Preference) {
            statement!!.bindString(1, entity.key)
            val value = entity.value
            if (value == null) {
                statement.bindNull(2)
            } else {
                statement.bindLong(2, value)
            }
            return
        }
        val tag = entity as WorkTag
        statement!!.bindString(1, tag.tag)
        statement.bindString(2, tag.workSpecId)
    }
}
