package io.flutter.plugins.camerax

/** An instance Dart creates through the [api] that made it. */
class c_2(@JvmField val api: d_2)
