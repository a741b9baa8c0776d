package io.flutter.plugins.camerax

/** The camera plugin's instance manager: instances by their identifier; b the identifier of each instance. */
class s_2 {
  private val instances = HashMap<Long, Any>()
  @JvmField val b = HashMap<Any, Long>()
  private var nextIdentifier = 65536L

  fun c(identifier: Long, instance: Any) {
    instances[identifier] = instance
    b[instance] = identifier
  }

  fun a(identifier: Long, instance: Any) {
    c(identifier, instance)
  }

  fun getInstance(identifier: Long): Any? = instances[identifier]

  /** Adds an instance made on this side under a new identifier (from 65536 up, above Dart's) and gives it. */
  fun b(instance: Any): Long {
    val identifier = nextIdentifier++
    c(identifier, instance)
    return identifier
  }
}
