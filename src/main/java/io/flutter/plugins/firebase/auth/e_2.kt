package io.flutter.plugins.firebase.auth

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import firebasecore.FirebaseCoreHandler
import firebasecore.InitializeResult

/** Completes [result] with what Dart is told of a created app: its name, options and data-collection setting. */
class e_2(
    private val handler: FirebaseCoreHandler,
    private val app: FirebaseApp,
    private val result: TaskCompletionSource<Any>
) : Runnable {
    override fun run() {
        try {
            result.setResult(InitializeResult(app.name, app.options, app.isDataCollectionDefaultEnabled))
        } catch (e: Exception) {
            result.setException(e)
        }
    }
}
