package androidx.media3.exoplayer

import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector

/** A player's component listener; [a] is its player, whose analytics collector is [Owner.z]. */
class z_2(@JvmField val a: Owner) {
    class Owner(@JvmField val z: DefaultAnalyticsCollector)
}
