package errors

import w1.PluginSupport

/** Pigeon's error reply, as PluginSupport.toErrorList builds it. */
object ErrorWrapper {
    @JvmStatic
    fun wrapError(e: Throwable): List<*> = PluginSupport.toErrorList(e)
}
