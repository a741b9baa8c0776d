package charrange

import androidx.work.impl.model.i
import app.barcode2.ResultHandler
import kotlin.reflect.v_2

/**
 * The operation BaseHasher.createSerializer gives for environment 1: it is made by no method
 * call, so it has no arguments and no method, and its outcome is only kept in its own collector.
 */
class SecondarySerializer(kind: Int) : v_2(kind) {
    private val result = i()

    override fun A(): Boolean = false

    override fun t(name: String?): Any? = null

    override fun v(): String? = null

    override fun x(): ResultHandler = result
}
