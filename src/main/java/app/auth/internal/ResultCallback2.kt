package app.auth.internal

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/** Task callbacks picked by kind; kind 4 turns a reCAPTCHA token task into its result task for owner. */
class ResultCallback2(@JvmField val kind: Int) : Continuation<Any?, Task<Any?>> {
  @JvmField var owner: Any? = null

  override fun then(task: Task<Any?>): Task<Any?> = task
}
