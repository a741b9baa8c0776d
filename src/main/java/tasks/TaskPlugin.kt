package tasks

/** The task plugin: [registry] keeps its running tasks by name. */
object TaskPlugin {
    @JvmField val registry: MutableMap<String, Any?> = HashMap()
}
