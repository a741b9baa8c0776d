package tracks

/**
 * A track named by its index.
 */
class TrackKey(val index: Int)
