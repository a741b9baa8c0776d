package m

/** A library interface whose members the shrinker removed: CallbackHandler only declares it, nothing calls through it. */
interface u0
