package scheduler

import android.os.Handler

/** Runs pending tasks on its [handler]'s thread. */
class Scheduler(@JvmField val handler: Handler)
