package io.flutter.plugins.camerax

/** The camera plugin's ResolutionStrategy API; its registrar supplies the codec and the instance manager. */
class h(@JvmField val a: ProxyApiRegistrar)
