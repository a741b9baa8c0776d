package structures

/**
 * A value slot of a holder whose kind gives it no other use.
 */
class ValueStore
