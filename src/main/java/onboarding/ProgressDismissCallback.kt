package onboarding

/** An onboarding screen's answer handler: it takes the answer once the progress dialog is dismissed. */
fun interface ProgressDismissCallback {
    fun invoke(value: Any?)
}
