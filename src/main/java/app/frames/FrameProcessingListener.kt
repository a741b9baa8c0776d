package app.frames

import app.runner.PreferenceStore

/** Hears a frame processor's output changes and errors; [store] dispatches them. */
class FrameProcessingListener(@JvmField val store: PreferenceStore)
