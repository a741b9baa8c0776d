package pending

/** A task posted on a scheduler's handler, taken off again when what it waits for fails. */
interface PendingTask : Runnable
