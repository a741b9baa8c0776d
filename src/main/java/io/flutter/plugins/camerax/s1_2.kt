package io.flutter.plugins.camerax

/** An instance Dart creates through the [api] that made it. */
class s1_2(@JvmField val api: d_2)
