package app.signature

import android.content.Context
import androidx.compose.foundation.lazy.layout.q0_2

/**
 * This holds the values exactly as given. No field is checked or defaulted here.
 */
class ConnectionConfig(
    val context: Context?,
    val name: String?,
    val callback: q0_2,
    val autoCreate: Boolean,
    val rebind: Boolean
)
