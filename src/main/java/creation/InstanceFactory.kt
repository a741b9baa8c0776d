package creation

/** Makes a new instance. */
interface InstanceFactory {
    fun newInstance(): Any?
}
