package app.frames

import androidx.media3.common.VideoFrameProcessor

/** A frame processor's owner; its errors go to [listener]. */
class FrameProcessorHolder(@JvmField val listener: VideoFrameProcessor.Listener)
