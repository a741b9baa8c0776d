package app.signature

/**
 * A compiled statement that a query binds its arguments to.
 */
interface SqlProgram
