package random

import kotlin.random.Random

/**
 * A [Random] whose every call is served by a platform [java.util.Random], given by [impl].
 */
public abstract class AbstractPlatformRandom : Random() {
    public abstract val impl: java.util.Random

    // Takes the top bitCount bits of a 32-bit value; 0 bits gives 0.
    override fun nextBits(bitCount: Int): Int =
        impl.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = impl.nextInt()
    override fun nextInt(until: Int): Int = impl.nextInt(until)
    override fun nextLong(): Long = impl.nextLong()
    override fun nextBoolean(): Boolean = impl.nextBoolean()
    override fun nextDouble(): Double = impl.nextDouble()
    override fun nextFloat(): Float = impl.nextFloat()
    override fun nextBytes(array: ByteArray): ByteArray = array.also { impl.nextBytes(it) }
}
