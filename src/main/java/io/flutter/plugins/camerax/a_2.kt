package io.flutter.plugins.camerax

/** The callback for a call to Dart whose caller wants no answer ([kind] 15): the outcome is dropped. */
class a_2(@JvmField val kind: Int) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
    }
}
