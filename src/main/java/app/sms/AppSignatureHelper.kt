package app.sms

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest

/** The app's hashes for the SMS retriever: 11 characters from the package name and each signing certificate. */
class AppSignatureHelper(private val context: Context) {
    fun getAppSignatures(): ArrayList<String> {
        val packageName = context.packageName
        val signatures = context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
        val hashes = ArrayList<String>()
        for (signature in signatures.orEmpty()) {
            val digest = MessageDigest.getInstance("SHA-256").digest("$packageName ${signature.toCharsString()}".toByteArray())
            hashes.add(Base64.encodeToString(digest.copyOf(9), Base64.NO_PADDING or Base64.NO_WRAP).substring(0, 11))
        }
        return hashes
    }
}
