package factory

/** Makes a new object. */
interface ObjectFactory {
    fun newInstance(): Any?
}
