package io.flutter.plugins.camerax

/** The camera plugin's Recording API; its registrar supplies the codec and the instance manager. */
class n_2(@JvmField val a: ProxyApiRegistrar)
