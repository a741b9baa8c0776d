package androidx.camera.core.impl.utils

import android.app.PendingIntent
import android.content.Context
import androidx.camera.core.n2_2
import androidx.camera.core.x_2
import app.barcode.BarcodeResult
import converter.BarcodeConverter
import dev.renravex.mobile_scanner.g_2
import app.sms.SmsPlugin
import storage.DateRecordStorage
import java.util.Collections
import java.util.Objects

/**
 * Single function object whose behaviour is selected by [kind].
 */
class DispatchFunction(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : pi.k_2<Any?, Any?> {
    /**
     * Any kind above 11 falls to the last branch, which requires a DateRecordStorage target; any
     * other target type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                (target as SwitchingLiveData).l(p1)
                Unit
            }
            1 -> {
                val storage = target as com.google.firebase.datastorage.a_2
                val context = p1 as Context
                val sharedPreferencesName = storage.a
                val keysToMigrate = androidx.datastore.preferences.k_2.a
                androidx.credentials.r_2.q(
                    androidx.datastore.migrations.b_2(
                        context,
                        sharedPreferencesName,
                        androidx.datastore.preferences.k_2.b(keysToMigrate),
                        androidx.datastore.preferences.k_2.a(),
                    )
                )
            }
            2 -> {
                (target as g_2).invoke(p1 as Int)
                Unit
            }
            3 -> {
                (target as g_2).invoke((p1 as n2_2).b().toDouble())
                Unit
            }
            4 -> {
                val callback = target as g_2
                val barcodeResults = p1 as List<*>
                // A null element throws NullPointerException before the callback runs.
                val barcodes = barcodeResults.map { BarcodeConverter.convert(it!! as BarcodeResult) }
                // An empty result reaches the callback as null, never as an empty list.
                if (barcodes.isEmpty()) {
                    callback.invoke(null)
                } else {
                    callback.invoke(barcodes)
                }
                Unit
            }
            5 -> {
                val pendingIntent = p1 as PendingIntent
                val it = (target as SmsPlugin).activity
                // Without an attached activity the pending intent is dropped and nothing is
                // started.
                if (it != null) {
                    it.startIntentSenderForResult(
                        pendingIntent.intentSender,
                        11100,
                        null,
                        0,
                        0,
                        0,
                        null,
                    )
                }
                Unit
            }
            6 -> {
                // Renders the collection's reference to itself by name, so building its string
                // does not recurse.
                if (p1 === (target as kotlin.collections.a_2)) "(this Collection)" else p1.toString()
            }
            7 -> {
                val map = target as kotlin.collections.f_2
                val entry = p1 as Map.Entry<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // Keys and values that are the map itself print as "(this Map)" for the same
                // reason.
                val keyBuilder = builder.append(if (key === map) "(this Map)" else key.toString())
                    .append('=')
                val value = entry.value
                keyBuilder.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            8 ->
                (target as pi.a_2<*>).invoke()
            9 ->
                (target as kotlin.text.k_2).b(p1 as Int?)
            10 -> {
                (target as kotlinx.coroutines.sync.d_2).f(null)
                Unit
            }
            11 -> (target as x_2).m
            else -> {
                // Prunes every Set-valued entry to today's date. Sets that hold today shrink to
                // just that date, and sets without it are removed. Non-set values are left alone.
                val storage = target as DateRecordStorage
                val preferences = p1 as androidx.datastore.preferences.core.b_2
                val countKey = DateRecordStorage.COUNT_KEY
                var count = 0L
                val iterator = preferences.a().entries.iterator()
                while (iterator.hasNext()) {
                    val (key, value) = iterator.next()
                    if (value is Set<*>) {
                        val entry = key as androidx.datastore.preferences.core.e_2<Set<String>>
                        val datesSet = value as Set<String>
                        // The date is recomputed for each key, not once per call.
                        val today = storage.formatDate(System.currentTimeMillis())
                        val hasToday = datesSet.contains(today)
                        if (hasToday) {
                            // Keep only today's entry for this key.
                            val set = HashSet<String>(1)
                            val element = today
                            Objects.requireNonNull(element)
                            if (!set.add(element)) {
                                throw IllegalArgumentException(
                                    androidx.compose.foundation.m_2.m(element, "duplicate element: ")
                                )
                            }
                            preferences.e(entry, Collections.unmodifiableSet(set))
                            // Counts the keys that kept today. For example, three set keys with
                            // two holding today gives a count of 2.
                            count++
                        } else {
                            preferences.d(entry)
                        }
                    }
                }
                // A zero count removes the count key instead of storing 0.
                if (count == 0L) {
                    preferences.d(countKey)
                } else {
                    preferences.e(countKey, count)
                }
                null
            }
        }
    }

    /**
     * The owner argument is never stored. Invoking the result passes null to f.
     */
    constructor(mutex: kotlinx.coroutines.sync.d_2, owner: kotlinx.coroutines.sync.b_2) : this(mutex, 10)
}
