package app.operations

/**
 * Marks a receiver of an operation's outcome; the outcome itself goes through its other interfaces.
 */
interface OperationCallback
