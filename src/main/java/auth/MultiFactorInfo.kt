package auth

/** A second factor enrolled for a signed-in user. */
abstract class MultiFactorInfo
