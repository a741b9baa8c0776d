package app.dispatch2

/** Two ints handed on together (an output width and height). */
class IntPair(@JvmField val first: Int, @JvmField val second: Int)
