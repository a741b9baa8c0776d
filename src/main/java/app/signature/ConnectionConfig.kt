/*
 * Carries a context, database name, open-helper callback and two boolean flags together as one
 * immutable value.
 */
package app.signature

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

class ConnectionConfig(
    val context: Context?,
    val name: String?,
    val callback: SupportSQLiteOpenHelper.Callback,
    val autoCreate: Boolean,
    val rebind: Boolean
)
