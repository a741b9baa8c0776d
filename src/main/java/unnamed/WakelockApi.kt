package unnamed

/** The wakelock API that Dart calls through WakelockPlusApiSetup. */
interface WakelockApi {
    fun setWakelock(arg: ToggleMessage)
}
