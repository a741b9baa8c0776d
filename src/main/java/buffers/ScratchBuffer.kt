package buffers

/** A fixed-size byte array reused between reads. */
class ScratchBuffer(size: Int) {
    @JvmField
    val data: ByteArray = ByteArray(size)
}
