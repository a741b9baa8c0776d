package firebasecore

/** The options Dart sends to create a Firebase app. */
class FirebaseOptionsData(
    @JvmField val apiKey: String?,
    @JvmField val appId: String?,
    @JvmField val messagingSenderId: String?,
    @JvmField val projectId: String?,
    @JvmField val authDomain: String?,
    @JvmField val databaseUrl: String?,
    @JvmField val storageBucket: String?,
    @JvmField val trackingId: String?
)
