package app.imaging

import java.security.SecureRandom

/** The random generator that seeds are drawn from. */
class EntropyProvider(@JvmField val secureRandom: SecureRandom)
