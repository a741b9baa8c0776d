/*
 * Dispatches on kind to one of thirteen behaviours and casts target and the argument to the types
 * that branch expects, so a mismatched pair throws ClassCastException. The branches forward live
 * data values, build a SharedPreferences migration, pass numbers or converted barcodes to g_2,
 * launch an SMS intent sender, render self-referencing collections and maps, return a CameraX
 * future, unlock a mutex, or prune dated preference sets.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package androidx.camera.core.impl.utils

import android.app.PendingIntent
import android.content.Context
import androidx.camera.core.CameraX
import androidx.camera.core.ZoomState
import androidx.datastore.preferences.MIGRATE_ALL_KEYS
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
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
) : Function1<Any?, Any?> {
    /**
     * Side-effect branches return Unit, while the others return the built list, string, lookup or
     * future; any kind outside 0 to 11 runs the date-pruning else branch and returns null.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                (target as SwitchingLiveData).setValue(p1)
                Unit
            }
            1 -> {
                val storage = target as com.google.firebase.datastorage.JavaDataStorage
                val context = p1 as Context
                val sharedPreferencesName = storage.name
                val keysToMigrate = MIGRATE_ALL_KEYS
                // Returns a one-element list whose migration copies every key from the shared
                // preferences file named by storage.name.
                listOf(
                    SharedPreferencesMigration(
                        context,
                        sharedPreferencesName,
                        keysToMigrate,
                    )
                )
            }
            2 -> {
                (target as g_2).invoke(p1 as Int)
                Unit
            }
            3 -> {
                (target as g_2).invoke((p1 as ZoomState).linearZoom.toDouble())
                Unit
            }
            4 -> {
                val callback = target as g_2
                val barcodeResults = p1 as List<*>
                // The !! throws NullPointerException if any result element is null.
                val barcodes = barcodeResults.map { BarcodeConverter.convert(it!! as BarcodeResult) }
                // An empty conversion is reported as null rather than as an empty list.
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
                // Without an attached activity the intent is not started and the call still
                // returns Unit.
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
                // Prints "(this Collection)" instead of recursing when the element is the
                // collection itself.
                if (p1 === (target as AbstractCollection<*>)) "(this Collection)" else p1.toString()
            }
            7 -> {
                val map = target as AbstractMap<*, *>
                val entry = p1 as Map.Entry<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // Each side of the entry is replaced by "(this Map)" when it is the map itself;
                // entry a to 1 renders as "a=1".
                val keyBuilder = builder.append(if (key === map) "(this Map)" else key.toString())
                    .append('=')
                val value = entry.value
                keyBuilder.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            8 ->
                (target as Function0<*>).invoke()
            9 ->
                (target as MatchGroupCollection).get(p1 as Int)
            10 -> {
                (target as kotlinx.coroutines.sync.Mutex).unlock(null)
                Unit
            }
            // Ignores p1 and returns CameraX's initialization future.
            11 -> (target as CameraX).initializeFuture
            else -> {
                val storage = target as DateRecordStorage
                val preferences = p1 as MutablePreferences
                val countKey = DateRecordStorage.COUNT_KEY
                var count = 0L
                // Prunes every Set-valued entry to today's date: keys {today, yesterday} and
                // {yesterday} become {today} and removed, leaving count 1.
                val iterator = preferences.asMap().entries.iterator()
                while (iterator.hasNext()) {
                    val (key, value) = iterator.next()
                    if (value is Set<*>) {
                        val entry = key as Preferences.Key<Set<String>>
                        val datesSet = value as Set<String>
                        // Today's string comes from storage.formatDate, so it must match the
                        // format used when the dates were stored.
                        val today = storage.formatDate(System.currentTimeMillis())
                        val hasToday = datesSet.contains(today)
                        if (hasToday) {
                            // Keep only today's entry for this key.
                            val set = HashSet<String>(1)
                            val element = today
                            Objects.requireNonNull(element)
                            if (!set.add(element)) {
                                throw IllegalArgumentException(
                                    "duplicate element: " + element
                                )
                            }
                            // The retained set is unmodifiable and holds only today's string.
                            preferences[entry] = Collections.unmodifiableSet(set)
                            count++
                        } else {
                            preferences.remove(entry)
                        }
                    }
                }
                // With no key keeping today, the count key is deleted rather than written as zero.
                if (count == 0L) {
                    preferences.remove(countKey)
                } else {
                    preferences[countKey] = count
                }
                null
            }
        }
    }

    /**
     * The owner argument is never stored. Invoking the result passes null to unlock.
     */
    constructor(mutex: kotlinx.coroutines.sync.Mutex, owner: kotlinx.coroutines.CancellableContinuation<Unit>) : this(mutex, 10)
}
