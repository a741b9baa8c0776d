package auth

import com.google.firebase.auth.FirebaseAuth

/**
 * The shared secret of a TOTP enrollment under way, with how codes are made from it and the
 * session that finishes the enrollment.
 */
class TotpSecretInfo(
    @JvmField val secretKey: String,
    @JvmField val hashAlgorithm: String,
    @JvmField val codeLength: Int,
    @JvmField val codeIntervalSeconds: Int,
    @JvmField val enrollmentCompletionDeadline: Long,
    @JvmField val sessionInfo: String,
    @JvmField val auth: FirebaseAuth,
)
