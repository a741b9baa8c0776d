package auth

/** A second factor backed by a phone number, as built from an enrollment (GeneralUtils.toTotpInfo). */
class PhoneMultiFactorInfo(
    @JvmField val codeLength: Long,
    @JvmField val issuerAccountLabel: String?,
    @JvmField val secret: String?,
    @JvmField val codeIntervalSeconds: String?
) : MultiFactorInfo()
