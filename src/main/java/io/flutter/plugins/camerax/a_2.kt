package io.flutter.plugins.camerax

/**
 * A result callback of the plugin's calls to Dart; kind 15 is the one for calls whose result is
 * not used, so it does nothing with it.
 */
class a_2(kind: Int) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
    }
}
