package ec

import com.google.android.gms.tasks.TaskCompletionSource
import java.util.Collections
import java.util.WeakHashMap

/**
 * Keeps the task sources still waiting (e); f is the lock they are added and removed under.
 */
class e_2 {
    @JvmField
    val e: MutableSet<TaskCompletionSource<*>> = Collections.newSetFromMap(WeakHashMap())

    @JvmField
    val f = Any()
}
