package androidx.media3.common

/**
 * A value holder whose c is what ChannelHandler's default mapping reads.
 */
class w0_2(@JvmField val c: Any?)
