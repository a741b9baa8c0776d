package androidx.camera.core.impl

/** A use case config builder as the shrinker left it: a gives the mutable config, h the use case config built from it. */
interface o2_2 {
    fun a(): MutableConfig?

    fun h(): UseCaseConfig<*>
}
