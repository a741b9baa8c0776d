package androidx.camera.video.internal.audio

/**
 * The audio source's reports, run on its callback executor. Kind 2 reports an error (a: the callback, b: the
 * error); kind 3 reports the latest amplitude (a: the source, b: the callback).
 */
class d_2(private val a: Any?, private val b: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (a as AudioSource.AudioSourceCallback).onError(b as Throwable)
            else -> (b as AudioSource.AudioSourceCallback).onAmplitudeValue((a as AudioSource).mAudioAmplitude)
        }
    }
}
