/*
 * Bundles many unrelated interface implementations in one class, where the integer kind fixed at
 * construction only matters to zza, which uses it to pick which static value to return. Most other
 * overrides either forward their arguments unchanged to another API (ModuleRegistry,
 * CamcorderProfile, MediaMetadataRetriever, a database helper constructor) or do nothing. The
 * companion holds one prebuilt instance per kind from 11 to 27, a nullable shared slot, a string
 * splitter, and a builder for a fixed settings object that d returns whatever JSON it gets.
 */
package app.location

import android.content.Context
import android.media.CamcorderProfile
import android.media.MediaMetadataRetriever

import androidx.camera.video.internal.encoder.EncodeException
import androidx.compose.animation.core.o1_2

import com.bumptech.glide.load.resource.bitmap.c0_2
import com.bumptech.glide.load.resource.bitmap.d0_2
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzpe
import com.google.android.gms.internal.measurement.zzph
import com.google.android.gms.internal.measurement.zzqc
import com.google.android.gms.internal.measurement.zzqi
import com.google.android.gms.internal.measurement.zzrd
import com.google.android.gms.internal.measurement.zzrj
import com.google.android.gms.measurement.internal.b0_2
import com.google.android.gms.measurement.internal.w_2
import com.razorpay.g1_2

import java.nio.ByteBuffer

import org.json.JSONObject

class CapabilityProbe(@JvmField val kind: Int) : app.modules.ModuleQuery,
    androidx.camera.video.internal.encoder.m_2,
    com.google.firebase.crashlytics.internal.settings.c_2, d0_2,
    app.signature.CryptoUtils,
    androidx.camera.camera2.internal.e_2,
    w_2,
    com.razorpay.e_2 {

    /**
     * The context is ignored and kind becomes 5, which has no branch in zza and so gets its
     * default result.
     */
    constructor(location: Context) : this(5) {
    }

    companion object {
        /**
         * Starts as null, so readers must handle it being unset.
         */
        @JvmField var shared: CapabilityProbe? = null

        /**
         * One ready instance per kind, and probe27 has no matching branch in zza, so it gets the
         * same default result as any unlisted kind.
         */
        @JvmField val probe11 = CapabilityProbe(11)
        @JvmField val probe12 = CapabilityProbe(12)
        @JvmField val probe13 = CapabilityProbe(13)
        @JvmField val probe14 = CapabilityProbe(14)
        @JvmField val probe15 = CapabilityProbe(15)
        @JvmField val probe16 = CapabilityProbe(16)
        @JvmField val probe17 = CapabilityProbe(17)
        @JvmField val probe18 = CapabilityProbe(18)
        @JvmField val probe19 = CapabilityProbe(19)
        @JvmField val probe20 = CapabilityProbe(20)
        @JvmField val probe21 = CapabilityProbe(21)
        @JvmField val probe22 = CapabilityProbe(22)
        @JvmField val probe23 = CapabilityProbe(23)
        @JvmField val probe24 = CapabilityProbe(24)
        @JvmField val probe25 = CapabilityProbe(25)
        @JvmField val probe26 = CapabilityProbe(26)
        @JvmField val probe27 = CapabilityProbe(27)

        /**
         * Cuts s into consecutive pieces of size characters, with the last piece shorter when the
         * length is not a multiple: size 3 on "abcdefgh" gives "abc", "def", "gh". An empty string
         * gives an empty list, and size must be positive because i only moves forward by size.
         */
        @JvmStatic
        fun chunk(size: Int, s: String): java.util.ArrayList<String> {
            val res = java.util.ArrayList<String>()

            var i = 0
            val n = s.length

            while (i < n) {
                // The end index is clamped to n so the final substring never runs past the string,
                // and the trip through Double is exact for any Int.
                res.add(
                    s.substring(
                        i,
                        kotlin.math.min(n.toDouble(), (i + size).toDouble()).toInt()
                    )
                )
                i += size
            }

            return res
        }

        /**
         * Ignores source and builds the same values every time except the expiry, which comes from
         * the clock at call time, so calls made a moment apart get different timestamps.
         */
        @JvmStatic
        fun defaultSettings(
            source: app.settings.SettingsSource
        ): com.google.firebase.crashlytics.internal.settings.a_2 {
            val defaultBackoff = o1_2(8)
            val telephoneManager = app.delegate.FeatureFlags(true, false, false)
            return com.google.firebase.crashlytics.internal.settings.a_2(
                // one hour from now
                System.currentTimeMillis() + 3600000,
                defaultBackoff,
                telephoneManager,
                10.0,
                1.2,
                60
            )
        }
    }

    /**
     * Both query methods forward unchanged to ModuleRegistry and add no logic of their own.
     */
    override fun queryFlagged(defaultQuality: Context, name: String, disabled: Boolean): Int {
        return app.modules.ModuleRegistry.queryFlagged(defaultQuality, name, disabled)
    }

    /**
     * The encoder callbacks e, f, h and s are no-ops here, so errors and events passed to this
     * object are dropped.
     */
    override fun e(
        error: androidx.camera.video.internal.encoder.o_2
    ) {
    }

    override fun f() {}

    override fun h(value: androidx.camera.video.internal.encoder.h) {}

    override fun query(defaultQuality: Context, name: String): Int {
        return app.modules.ModuleRegistry.query(defaultQuality, name)
    }

    /**
     * Hands the config's fields to the f_2 constructor by position in the order context, name,
     * callback, autoCreate, rebind, so the order has to match that constructor.
     */
    override fun create(connectionConfig: app.signature.ConnectionConfig): app.signature.DatabaseHelper {
        return androidx.sqlite.db.framework.f_2(
            connectionConfig.context,
            connectionConfig.name,
            connectionConfig.callback,
            connectionConfig.autoCreate,
            connectionConfig.rebind
        )
    }

    override fun s(exception: EncodeException) {
    }

    /**
     * The json argument is never read, and each call yields fresh defaults from defaultSettings.
     */
    override fun d(source: app.settings.SettingsSource, json: JSONObject): com.google.firebase.crashlytics.internal.settings.a_2? {
        return defaultSettings(source)
    }

    /**
     * set must be a ByteBuffer or null, because any other type makes the cast throw
     * ClassCastException before setDataSource runs.
     */
    override fun j(mediaMetadataRetriever: MediaMetadataRetriever, set: Any) {
        mediaMetadataRetriever.setDataSource(
            c0_2(
                set as ByteBuffer?
            )
        )
    }

    /**
     * Kinds 13, 18, 23 and 25 narrow their results with toInt, and any kind outside 11 to 26, such
     * as 5 or 27, falls through to zzqc.zza().
     */
    override fun zza(): Any {
        when (kind) {
                11 -> {
                    return zzpe.zzb()
                }
                12 -> {
                    b0_2.a
                    return zzrd.zzb()
                }
                13 -> {
                    b0_2.a
                    return zzoy.zzaq().toInt()
                }
                14 -> {
                    b0_2.a
                    return zzoy.zzA()
                }
                15 -> {
                    b0_2.a
                    return zzoy.zzS()
                }
                16 -> {
                    b0_2.a
                    return zzoy.zzah()
                }
                17 -> {
                    b0_2.a
                    return zzoy.zzag()
                }
                18 -> {
                    b0_2.a
                    return zzoy.zzt().toInt()
                }
                19 -> {
                    b0_2.a
                    return zzqi.zzb()
                }
                20 -> {
                    b0_2.a
                    return zzoy.zzad()
                }
                21 -> {
                    b0_2.a
                    return zzoy.zzaa()
                }
                22 -> {
                    b0_2.a
                    return zzoy.zzZ()
                }
                23 -> {
                    b0_2.a
                    return zzoy.zzB().toInt()
                }
                24 -> {
                    b0_2.a
                    return zzrj.zza()
                }
                25 -> {
                    b0_2.a
                    return zzoy.zzam().toInt()
                }
                26 -> {
                    b0_2.a
                    return zzph.zza()
                }
        }
        return zzqc.zza()
    }

    /**
     * Fetches the recorder profile for this camera and quality pair.
     */
    override fun a(cameraId: Int, quality: Int): CamcorderProfile {
        return CamcorderProfile.get(cameraId, quality)
    }

    override fun g(defaultQuality: g1_2) {
        val value = defaultQuality.b
    }

    /**
     * Takes the same cameraId and quality pair as a, so it can be asked first to learn whether
     * that profile exists.
     */
    override fun k(cameraId: Int, quality: Int): Boolean {
        return CamcorderProfile.hasProfile(cameraId, quality)
    }
}
