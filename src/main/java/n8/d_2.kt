package n8

/** A library interface whose members the shrinker removed: CryptoHelper only declares it, nothing calls through it. */
interface d_2
