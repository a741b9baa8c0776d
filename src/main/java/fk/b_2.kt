package fk

/** A library listener whose remaining members CallbackHandler leaves empty: f and k take a value, g a value and its offset. */
interface b_2 {
    fun f(value: Int)

    fun g(value: Int, offset: Float)

    fun k(value: Int)
}
