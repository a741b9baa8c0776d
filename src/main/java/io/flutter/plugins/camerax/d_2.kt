package io.flutter.plugins.camerax

/** A camera plugin API whose channels create instances from Dart; its registrar is [a_3]. */
class d_2(@JvmField val a_3: ProxyApiRegistrar)
