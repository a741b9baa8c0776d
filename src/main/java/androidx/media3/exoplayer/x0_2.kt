package androidx.media3.exoplayer

/**
 * The listener a media source's events come in on; b is the MediaSourceList they are forwarded
 * to.
 */
internal class x0_2(@JvmField val b: MediaSourceList)
