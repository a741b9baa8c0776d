/*
 * Implements many callback interfaces in one class. The constructor's kind value selects behaviour
 * only in apply and reply, and the other overrides ignore it. On the Flutter message channel,
 * onMessage answers a feature-support query with either a wrapped result or a wrapped error. On
 * the same channel, reply checks a channel response for an error triple. The remaining overrides
 * do separate jobs: they test view focus, release a held resource, match ID3 frame ids, choose a
 * DRM implementation with a fallback, and delegate Firebase component creation.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package webview

import android.media.UnsupportedSchemeException
import android.view.View
import androidx.media3.common.w0_2
import androidx.core.util.Consumer
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.metadata.id3.Id3Decoder
import androidx.webkit.WebViewFeature
import com.google.common.base.Function
import com.google.common.collect.ImmutableList
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import drm.DrmHandle
import drm.DrmProvider
import drm.PlatformDrm
import errors.ErrorWrapper
import fallback.FallbackDrm
import io.flutter.plugins.webviewflutter.AndroidWebKitError
import java.util.UUID
import media.MediaListener
import io.flutter.plugin.common.BasicMessageChannel
import playback.ResourceHolder
import tracks.TrackKey
import views.ViewCondition

class ChannelHandler(
    val kind: Int
) : BasicMessageChannel.MessageHandler<Any?>,
    BasicMessageChannel.Reply<Any?>,
    Consumer<Any?>,
    Function<Any?, Any?>,
    ViewCondition,
    DrmProvider,
    Id3Decoder.FramePredicate,
    ComponentFactory<Any?>,
    MediaListener {

    /**
     * The owner argument is discarded, and only kind is kept.
     */
    constructor(owner: Any?, kind: Int) : this(kind)

    override fun handle(view: View): Boolean {
        return view.hasFocus()
    }

    /**
     * A message that is not a ResourceHolder throws ClassCastException here.
     */
    override fun accept(message: Any?) {
        (message as ResourceHolder).resource.release()
    }

    override fun apply(input: Any?): Any? {
        // Kind 4 only checks that the input is a list and returns null. Kind 5 wraps a track key's
        // index in a one-element immutable list, so index 3 gives [3]. Kind 9 yields the
        // extractor's simple class name.
        when (kind) {
            4 -> {
                input as List<*>
                return null
            }
            5 -> return ImmutableList.of((input as TrackKey).index)
            9 -> return (input as Extractor).javaClass.simpleName
            else -> return (input as w0_2).c
        }
    }

    // Matches the "COMM" and "MLLT" frame ids given as ASCII codes; version 2 ids have only three characters.
    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        // Because && binds tighter than ||, each of the two frame-id groups is tested on its own.
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2) ||
            id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2)
    }

    // Falls back to a placeholder DRM when the platform DRM cannot be created for the scheme.
    override fun acquireDrmSessionReference(uuid: UUID): DrmHandle {
        // Both inner catches end in the outer catch, so the reason code 1 or 2 is dropped and
        // every unsupported case returns FallbackDrm(12).
        try {
            val downloadSchedulerScope = try {
                PlatformDrm(uuid)
            } catch (e: UnsupportedSchemeException) {
                throw UnsupportedDrmException(1, e)
            } catch (e: Exception) {
                throw UnsupportedDrmException(2, e)
            }
            // Requests the L3 security level on the new instance before it is returned.
            downloadSchedulerScope.mediaDrm.setPropertyString("securityLevel", "L3")
            return downloadSchedulerScope
        } catch (e: UnsupportedDrmException) {
            return FallbackDrm(12)
        }
    }

    /**
     * A list with more than one element is read as code, message and details; for example ["bad",
     * "msg", null] becomes AndroidWebKitError("bad", "msg", null). An empty or single-element list
     * counts as success. Any non-list reply produces a "channel-error" failure carrying the given
     * message.
     */
    private fun handleMessageChannelError(reply: Any?, connectionErrorMessage: String) {
        if (reply is List<*>) {
            if (reply.size > 1) {
                createFailure(AndroidWebKitError(reply[0] as String, reply[1] as String, reply[2] as String?))
            } else {
                Result.success(Unit)
            }
        } else {
            createFailure(AndroidWebKitError("channel-error", connectionErrorMessage, ""))
        }
    }

    /**
     * Only the channel name in the error text differs between kinds: 0 names
     * onReceivedRequestError, 2 names WebViewPoint, and every other kind names X509Certificate.
     */
    override fun reply(message: Any?) {
        when (kind) {
            0 -> {
                handleMessageChannelError(
                    message,
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError'."
                )
                RequestErrorCallback.state
            }
            2 -> {
                handleMessageChannelError(
                    message,
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewPoint.pigeon_newInstance'."
                )
                NewInstanceCallback.state
            }
            else -> {
                handleMessageChannelError(
                    message,
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.X509Certificate.pigeon_newInstance'."
                )
                NewInstanceCallback.state
            }
        }
    }

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        // These casts sit outside the try, so a malformed message throws before reply is called.
        val args = message as List<*>
        val value = args[0] as String
        val wrapped = try {
            // Any throwable from the feature check is turned into an error value, so reply still
            // runs exactly once.
            androidx.credentials.r_2.q(WebViewFeature.isFeatureSupported(value))
        } catch (e: Throwable) {
            ErrorWrapper.wrapError(e)
        }
        reply.reply(wrapped)
    }

    override fun create(container: ComponentContainer): Any? {
        // Builds a new registrar on every call and uses its first component's factory.
        return FirebaseInstallationsRegistrar().components[0].factory.create(container)
    }
}
