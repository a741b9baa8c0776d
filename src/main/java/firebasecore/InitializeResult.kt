package firebasecore

import com.google.firebase.FirebaseOptions

/** What Dart gets back for a created Firebase app. */
class InitializeResult(
    @JvmField val name: String,
    @JvmField val options: FirebaseOptions,
    @JvmField val isAutomaticDataCollectionEnabled: Boolean
)
