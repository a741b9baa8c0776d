package io.flutter.plugins.camerax

/** A camera plugin value handed back to Dart as a call's result. */
class k_2
