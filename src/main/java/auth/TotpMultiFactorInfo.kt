package auth

import com.google.android.gms.internal.firebase_auth_api.zzair

/** A second factor backed by a time-based one-time password, with its TOTP details. */
class TotpMultiFactorInfo(
    @JvmField val issuerAccountLabel: String?,
    @JvmField val secret: String?,
    @JvmField val codeLength: Long,
    @JvmField val totpInfo: zzair?
) : MultiFactorInfo()
