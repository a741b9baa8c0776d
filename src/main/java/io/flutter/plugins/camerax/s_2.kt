package io.flutter.plugins.camerax

/** The camera plugin's instance manager: instances created from Dart, by their identifier. */
class s_2 {
  private val instances = HashMap<Long, Any>()

  fun c(identifier: Long, instance: Any) {
    instances[identifier] = instance
  }

  fun a(identifier: Long, instance: Any) {
    c(identifier, instance)
  }

  fun getInstance(identifier: Long): Any? = instances[identifier]
}
