package media

/**
 * A media event listener; it asks nothing of its implementers.
 */
interface MediaListener
