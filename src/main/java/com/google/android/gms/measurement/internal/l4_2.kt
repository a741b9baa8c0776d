package com.google.android.gms.measurement.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.camera.camera2.internal.compat.p_2

/**
 * Broadcast receiver whose work is picked by [kind]: 4 tells the manager [b] that registered it
 * to refresh.
 */
class l4_2(
    @JvmField val b: Any?,
    @JvmField val kind: Int,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            4 -> (b as p_2).refresh()
        }
    }
}
