package androidx.work.impl.model

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Writes a [Preference] row, replacing the row already stored under the same key.
 */
class b_2(database: RoomDatabase) : EntityInsertionAdapter<Preference>(database) {

    // Made with a kind (the table, in the merged original) it writes the same Preference row.
    constructor(database: RoomDatabase, kind: Int) : this(database)

    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement?, entity: Preference) {
        statement!!.bindString(1, entity.key)
        val value = entity.value
        if (value == null) {
            statement.bindNull(2)
        } else {
            statement.bindLong(2, value)
        }
    }
}
