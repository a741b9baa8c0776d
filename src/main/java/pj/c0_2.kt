package pj

/** Takes the latest value (CallbackHandler.c). */
interface c0_2 {
    fun c(preferenceModels: app.signature2.i1_2?)
}
