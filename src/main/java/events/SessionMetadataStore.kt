package events

import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.persistence.FileStore
import java.io.File
import java.nio.charset.Charset
import org.json.JSONArray
import org.json.JSONObject

/** Writes a crash-report session's user id, keys and rollouts as JSON files of that session in [files]. */
class SessionMetadataStore(@JvmField val files: FileStore) {

    fun writeUserId(sessionId: String, userId: String) {
        files.getSessionFile(sessionId, "user-data").writeText(JSONObject().put("userId", userId).toString(), CHARSET)
    }

    /** Internal keys go to their own file, so they never mix with the app's custom keys. */
    fun writeKeyData(sessionId: String, keyData: Map<String, String>, isInternal: Boolean) {
        val file = files.getSessionFile(sessionId, if (isInternal) "internal-keys" else "keys")
        file.writeText(JSONObject(keyData).toString(), CHARSET)
    }

    companion object {
        @JvmField
        val CHARSET: Charset = Charsets.UTF_8

        /** A session with nothing to keep has no file: an old one is removed. */
        @JvmStatic
        fun handleEmptyFile(file: File, reason: String) {
            Logger.getLogger().d(reason)
            deleteFile(file)
        }

        @JvmStatic
        fun rolloutsToJson(rollouts: List<*>): String {
            return JSONObject().put("rolloutsState", JSONArray(rollouts)).toString()
        }

        @JvmStatic
        fun deleteFile(file: File) {
            if (file.exists()) {
                file.delete()
            }
        }
    }
}
