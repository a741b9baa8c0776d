package l4

/** A library interface whose members the shrinker removed: CryptoHelper only declares it, nothing calls through it. */
interface d0_2
