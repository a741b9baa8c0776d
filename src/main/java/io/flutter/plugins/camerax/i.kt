package io.flutter.plugins.camerax

import android.content.Context

/** The camera plugin's ProcessCameraProvider API; its registrar supplies the codec and the instance manager. */
class i(@JvmField val a: ProxyApiRegistrar, @JvmField val context: Context)
