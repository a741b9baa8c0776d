/*
 * Bundles several callback roles into one class, with the Int variant picking behavior where it
 * matters: it logs video-frame shader errors, encodes a Crashlytics report as UTF-8 JSON bytes,
 * parses a serialized Tink AES-SIV key, decodes Pigeon channel replies, answers one incoming
 * channel message, and serves as a Media3 listener-set event. Only onError, reply and invoke
 * branch on variant; apply, parseKey and onMessage ignore it. Beyond that constant, no state is
 * shared between calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.flutter.plugins.camerax

import android.graphics.Insets
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.media3.common.util.ListenerSet
import androidx.media3.effect.GlShaderProgram
import androidx.media3.exoplayer.analytics.AnalyticsListener
import io.flutter.plugin.common.BasicMessageChannel
import androidx.media3.common.VideoFrameProcessingException
import com.google.android.datatransport.Transformer
import com.google.crypto.tink.Key
import com.google.crypto.tink.SecretKeyAccess
import com.google.crypto.tink.daead.AesSivParameters
import com.google.crypto.tink.daead.internal.AesSivProtoSerialization
import com.google.crypto.tink.internal.KeyParser
import com.google.crypto.tink.internal.ProtoKeySerialization
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.util.Bytes
import com.google.crypto.tink.util.SecretBytes
import com.google.firebase.crashlytics.internal.common.j_2
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import kotlin.Result

/**
 * variant is fixed at construction: reply uses 1 to 7 to choose a channel name and any other value
 * for ZoomState, onError singles out 12, and invoke lists 20 to 28.
 */
class CameraXCallbacks(@JvmField val variant: Int) :
  BasicMessageChannel.MessageHandler<Any?>,
  BasicMessageChannel.Reply<Any?>,
  GlShaderProgram.ErrorListener,
  KeyParser.KeyParsingFunction<ProtoKeySerialization>,
  Transformer<Any?, Any?>,
  ListenerSet.Event<Any> {
  /**
   * The source argument is discarded; only variant is kept.
   */
  constructor(source: Any?, variant: Int) : this(variant)

  /**
   * Both branches pass a fixed message and the exception to the same call and never rethrow, so
   * processing errors end here.
   */
  override fun onError(e: VideoFrameProcessingException) {
    when (variant) {
      12 -> g4.b_2.w("Exception caught by default BaseGlShaderProgram errorListener.", e)
      else -> g4.b_2.w("Exception caught by errorListener.", e)
    }
  }

  /**
   * Input must be a CrashlyticsReport: null throws NullPointerException, another type ClassCastException. The encoded text is
   * returned as UTF-8 bytes.
   */
  override fun apply(input: Any?): Any? {
    // The nullable cast lets null through, so the NullPointerException for null comes from the !!
    // on the encode call.
    val value = input as CrashlyticsReport?
    DataTransportCrashlyticsReportSender.TRANSFORM.javaClass
    val encoded = CrashlyticsReportJsonTransform.CRASHLYTICS_REPORT_JSON_ENCODER.encode(value!!)
    return encoded.toByteArray(Charset.forName("UTF-8"))
  }

  /**
   * Checks run in a fixed order: type URL, proto decoding, version, key length, output prefix, and
   * then the key is built. access is never read. Only a protobuf decoding failure is caught, and
   * it is rethrown as a GeneralSecurityException with a fixed message.
   */
  override fun parseKey(serialization: ProtoKeySerialization, access: SecretKeyAccess?): Key {
    val typeUrl = serialization.typeUrl as String
    // This check comes before decoding, so bytes of another key type are never parsed as an
    // AesSivKey.
    if (typeUrl != "type.googleapis.com/google.crypto.tink.AesSivKey") {
      throw IllegalArgumentException("Wrong type URL in call to AesSivParameters.parseParameters")
    }
    try {
      val keyFormat = com.google.crypto.tink.proto.AesSivKey.parseFrom(serialization.value as ByteString, ExtensionRegistryLite.getEmptyRegistry())
      if (keyFormat.version != 0) {
        throw GeneralSecurityException("Only version 0 keys are accepted")
      }
      // The key must be 32, 48 or 64 bytes. A 16-byte key throws "Invalid key size 16", and
      // because InvalidAlgorithmParameterException is a GeneralSecurityException, the catch below
      // does not intercept it.
      val keySizeBytes = keyFormat.keyValue.size()
      if (keySizeBytes != 32 && keySizeBytes != 48 && keySizeBytes != 64) {
        throw InvalidAlgorithmParameterException(
          String.format(
            "Invalid key size %d; only 32-byte, 48-byte and 64-byte AES-SIV keys are supported",
            keySizeBytes,
          )
        )
      }
      val outputPrefixType = serialization.outputPrefixType as OutputPrefixType
      // containsKey runs first so that an unmapped prefix type reports its numeric value. A type
      // that is mapped to null passes this test and is stopped by the null check.
      val parameterVariant = AesSivProtoSerialization.outputPrefixToVariantMap.containsKey(outputPrefixType)
      if (!parameterVariant) {
        throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.number)
      }
      val prefixVariant = AesSivProtoSerialization.outputPrefixToVariantMap[outputPrefixType] as AesSivParameters.Variant?
      if (prefixVariant == null) {
        throw GeneralSecurityException("Variant is not set")
      }

      // A 64-byte key with a mapped prefix yields AesSivParameters(64, that variant).
      val parameters = AesSivParameters(keySizeBytes, prefixVariant)

      val builder = com.google.crypto.tink.daead.AesSivKey.Builder()
      builder.keyBytes = null
      builder.idRequirement = null
      builder.parameters = parameters
      // This may be null and is passed to the builder unchanged.
      val idRequirement = serialization.idRequirementOrNull as Int?
      val keyBytes: ByteArray = keyFormat.keyValue.toByteArray()
      builder.keyBytes = SecretBytes(Bytes.copyFrom(keyBytes))
      builder.idRequirement = idRequirement
      return builder.build()
    } catch (e: InvalidProtocolBufferException) {
      throw GeneralSecurityException("Parsing AesSivKey failed")
    }
  }

  /**
   * A List reply with more than one element is an error: code and message at indices 0 and 1,
   * nullable details at 2, wrapped in a CameraXError for j_2.u. A shorter list, such as [null],
   * counts as success. Any non-list reply goes to j_2.z as "channel-error" naming the channel for
   * this variant. Variants 1 to 7 map to ResolutionStrategy, UseCase, VideoCapture, VideoOutput,
   * VideoRecordEvent, VideoRecordEventFinalize and VideoRecordEventStart.
   */
  override fun reply(response: Any?) {
    when (variant) {
      1 -> run {
        if (response is List<*>) {
          if (response.size > 1) {
            val code = response[0] as String
            val message = response[1] as String
            // code and message must be Strings or the cast throws ClassCastException. For example,
            // ["e", "bad", null] gives CameraXError("e", "bad", null).
            val details = response[2] as String?
            j_2.u(CameraXError(code, message, details))
            Unit
          } else {
            Result.success(Unit)
            Unit
          }
        } else {
          j_2.z(
            "channel-error",
            "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.pigeon_newInstance'.",
            "",
          )
          Unit
        }
      }
      2 -> run {
        if (response is List<*>) {
          if (response.size > 1) {
            val code = response[0] as String
            val message = response[1] as String
            val details = response[2] as String?
            j_2.u(CameraXError(code, message, details))
            Unit
          } else {
            Result.success(Unit)
            Unit
          }
        } else {
          j_2.z(
            "channel-error",
            "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.UseCase.pigeon_newInstance'.",
            "",
          )
          Unit
        }
      }
      3 -> run {
        if (response is List<*>) {
          if (response.size > 1) {
            val code = response[0] as String
            val message = response[1] as String
            val details = response[2] as String?
            j_2.u(CameraXError(code, message, details))
            Unit
          } else {
            Result.success(Unit)
            Unit
          }
        } else {
          j_2.z(
            "channel-error",
            "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoCapture.pigeon_newInstance'.",
            "",
          )
          Unit
        }
      }
      4 -> run {
        if (response is List<*>) {
          if (response.size > 1) {
            val code = response[0] as String
            val message = response[1] as String
            val details = response[2] as String?
            j_2.u(CameraXError(code, message, details))
            Unit
          } else {
            Result.success(Unit)
            Unit
          }
        } else {
          j_2.z(
            "channel-error",
            "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoOutput.pigeon_newInstance'.",
            "",
          )
          Unit
        }
      }
      5 -> run {
        if (response is List<*>) {
          if (response.size > 1) {
            val code = response[0] as String
            val message = response[1] as String
            val details = response[2] as String?
            j_2.u(CameraXError(code, message, details))
            Unit
          } else {
            Result.success(Unit)
            Unit
          }
        } else {
          j_2.z(
            "channel-error",
            "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEvent.pigeon_newInstance'.",
            "",
          )
          Unit
        }
      }
      6 -> run {
        if (response is List<*>) {
          if (response.size > 1) {
            val code = response[0] as String
            val message = response[1] as String
            val details = response[2] as String?
            j_2.u(CameraXError(code, message, details))
            Unit
          } else {
            Result.success(Unit)
            Unit
          }
        } else {
          j_2.z(
            "channel-error",
            "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEventFinalize.pigeon_newInstance'.",
            "",
          )
          Unit
        }
      }
      7 -> run {
        if (response is List<*>) {
          if (response.size > 1) {
            val code = response[0] as String
            val message = response[1] as String
            val details = response[2] as String?
            j_2.u(CameraXError(code, message, details))
            Unit
          } else {
            Result.success(Unit)
            Unit
          }
        } else {
          j_2.z(
            "channel-error",
            "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEventStart.pigeon_newInstance'.",
            "",
          )
          Unit
        }
      }
      else -> run {
        // Every variant outside 1 to 7, including 0 and negatives, reports against the ZoomState
        // channel.
        if (response is List<*>) {
          if (response.size > 1) {
            val code = response[0] as String
            val message = response[1] as String
            val details = response[2] as String?
            j_2.u(CameraXError(code, message, details))
            Unit
          } else {
            Result.success(Unit)
            Unit
          }
        } else {
          j_2.z(
            "channel-error",
            "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.ZoomState.pigeon_newInstance'.",
            "",
          )
          Unit
        }
      }
    }
  }

  /**
   * The first list element must be a ResolutionSelector, and its aspectRatioStrategy is passed to
   * androidx.credentials.r_2.q. A Throwable from that call goes to com.bumptech.glide.d_2.c0
   * instead, and either result is sent through reply. The casts of message and args[0] sit outside
   * the try, so a malformed message throws to the caller rather than being replied to.
   */
  override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    val args = message as List<*>
    val selector = args[0] as ResolutionSelector
    val wrapped = run {
      try {
        androidx.credentials.r_2.q(selector.aspectRatioStrategy)
      } catch (exception: Throwable) {
        com.bumptech.glide.d_2.c0(exception)
      }
    }
    reply.reply(wrapped)
  }

  /**
   * The cast throws ClassCastException for any target that is not an AnalyticsListener. After it,
   * each case from 20 to 28 and the fallback only read the target's class and return.
   */
  override fun invoke(target: Any) {
    target as AnalyticsListener
    when (variant) {
      20 -> {
        target.javaClass
        return
      }
      21 -> {
        target.javaClass
        return
      }
      22 -> {
        target.javaClass
        return
      }
      23 -> {
        target.javaClass
        return
      }
      24 -> {
        target.javaClass
        return
      }
      25 -> {
        target.javaClass
        return
      }
      26 -> {
        target.javaClass
        return
      }
      27 -> {
        target.javaClass
        return
      }
      28 -> {
        target.javaClass
        return
      }
      else -> {
        target.javaClass
        return
      }
    }
  }

  companion object {
    @JvmStatic
    fun getLeft(insets: Insets): Int {
      return insets.left
    }

    @JvmStatic
    fun getTop(insets: Insets): Int {
      return insets.top
    }

    @JvmStatic
    fun getRight(insets: Insets): Int {
      return insets.right
    }

    @JvmStatic
    fun getBottom(insets: Insets): Int {
      return insets.bottom
    }
  }
}
