package androidx.work.impl.model

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Shared statements of the work tables, by kind. Kind 20 deletes the tags of one work spec.
 */
class h(database: RoomDatabase, private val kind: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return when (kind) {
            20 -> "DELETE FROM worktag WHERE work_spec_id=?"
            else -> throw IllegalArgumentException("No statement of kind $kind")
        }
    }
}
