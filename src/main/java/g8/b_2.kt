package g8

import android.content.Context
import androidx.media3.exoplayer.image.ImageDecoder
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector

/**
 * The decoder choices of a player made for a context: the platform's codecs for audio and video,
 * the default image decoders.
 */
class b_2(@JvmField val context: Context) : MediaCodecSelector, ImageDecoder.Factory by ImageDecoder.Factory.DEFAULT {
    override fun getDecoderInfos(mimeType: String, requiresSecureDecoder: Boolean, requiresTunnelingDecoder: Boolean): List<MediaCodecInfo> {
        return MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
    }
}
