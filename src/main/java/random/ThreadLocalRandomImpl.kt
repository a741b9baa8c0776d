/*
 * The impl getter asks ThreadLocalRandom.current() on every read instead of storing it, so each
 * call draws from the generator of whichever thread makes it.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Random implementation that delegates every call to the current thread's [ThreadLocalRandom] instance.
 */
public class ThreadLocalRandomImpl : AbstractPlatformRandom() {
    override val impl: Random get() = ThreadLocalRandom.current()
    /**
     * from is inclusive and until exclusive; ThreadLocalRandom throws IllegalArgumentException
     * when from is not below until.
     */
    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
    override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)
    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)
    override fun nextDouble(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)
}
