/*
 * Runnable that performs one of many small tasks, chosen by the integer a and applied to the
 * payload b, which each branch casts to the type it expects. The secondary constructor makes a
 * task that runs case 11 on the given message. Cases 18 and 19 work together: 18 writes print data
 * to an output stream and then schedules a 19 task on the main looper, which closes the Bluetooth
 * socket. Any value of a above 28, or below 0, runs the final branch, which releases a surface.
 */
package androidx.camera.camera2.internal.compat

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.camera.camera2.internal.e0
import androidx.camera.camera2.internal.f0_2
import androidx.camera.camera2.internal.t2_2
import androidx.camera.core.n1_2
import androidx.camera.core.t1_2
import androidx.camera.core.z0_2
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.c0_2
import androidx.media3.exoplayer.e1_2
import androidx.media3.exoplayer.j0
import androidx.media3.exoplayer.z_2
import androidx.work.CoroutineWorker
import androidx.work.impl.model.t_2
import audio.AudioManagerCache
import bluetooth.ConnectionTask
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.e_2
import com.google.common.util.concurrent.y_2
import content.Printable
import dev.renravex.mobile_scanner.f_2
import endicon.ClearIconController
import endicon.DropdownController
import java.io.IOException
import java.io.OutputStream
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Level
import playback.ListenerEvent
import playback.ListenerHandler
import playback.PlaybackLog
import playback.PlaybackUtil
import player.StateHolder
import player.UpdateTracker
import printer.PrinterCommands
import printing.PrinterSession
import session.SessionHandle
import app.share.DatabaseHelper
import charrange.ViewController
import video.VideoSurfaceOwner

/**
 * The payload b must be the type that case a casts to, or run throws ClassCastException. Both
 * fields are fixed at construction, so each instance always runs the same branch.
 */
class r_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {

    /**
     * Uses the message as payload and fixes the case at 11, the delivery branch below.
     */
    constructor(player: j0, message: e1_2) : this(message, 11)

    /**
     * Only the branch selected by a runs. No branch falls through to another, though case 18
     * schedules a separate case 19 task.
     */
    override fun run() {
        when (a) {
            0 -> a_2.m((b as s_2).b)
            1 -> {
                val imageCapture = b as z0_2
                // Holding K's monitor makes clearing Y and the read-then-clear of X one step for
                // any code that locks the same object. Because X is nulled before f is called, a
                // stored value is passed to f at most once.
                synchronized(imageCapture.K) {
                    imageCapture.Y = null
                    val flashMode = imageCapture.X
                    if (flashMode != null) {
                        imageCapture.X = null
                        imageCapture.f(flashMode)
                    }
                }
            }
            2 -> {
                val imageAnalysis = b as t1_2
                imageAnalysis.t()
            }
            3 -> {
                val c2Report = b as e0
                c2Report.a()
            }
            4 -> {
                val timeInfo = b as f0_2
                timeInfo.a()
            }
            5 -> {
                val opFuture = b as androidx.concurrent.futures.k_2
                opFuture.cancel(true)
            }
            6 -> {
                val rippleAnimation = b as androidx.compose.material.ripple.m_2
                androidx.compose.material.ripple.m_2.a(rippleAnimation)
            }
            7 -> {
                val action = b as pi.a_2<*>
                action.invoke()
            }
            8 -> {
                val pauseBroadcastReceiver = b as androidx.media3.exoplayer.b_2
                (pauseBroadcastReceiver.b as Context)
                    .unregisterReceiver(pauseBroadcastReceiver.c as androidx.media3.exoplayer.a_2)
            }
            9 -> {
                val pauseBroadcastReceiver = b as androidx.media3.exoplayer.a_2
                // W0(3, false) is called only while c.a is true; otherwise the task does nothing.
                if (pauseBroadcastReceiver.c.a) {
                    pauseBroadcastReceiver.a.a.W0(3, false)
                }
            }
            10 -> {
                val player = b as c0_2
                val listeners = player.f1
                val context = player.e
                PlaybackUtil.apiLevel
                // A fresh id is taken from the cached AudioManager and written to f_3 before the
                // event is built, so the field and the posted event carry the same value.
                val audioSessionId: Int =
                    AudioManagerCache.getAudioManager(context).generateAudioSessionId()
                listeners.f_3 = audioSessionId
                val event = ListenerEvent(listeners, audioSessionId, 0)
                val eventHandler = listeners.c as ListenerHandler
                // The event is posted only if the handler's looper thread is still alive.
                // Otherwise it is dropped, even though f_3 has already been updated.
                if (eventHandler.handler.looper.thread.isAlive) {
                    eventHandler.post(event)
                }
            }
            11 -> {
                val deliveryTarget = b as e1_2
                try {
                    // The empty block only waits until no other thread holds deliveryTarget's
                    // monitor before delivery starts.
                    synchronized(deliveryTarget) {}
                    try {
                        deliveryTarget.a.d(deliveryTarget.c, deliveryTarget.d)
                    } finally {
                        // a(true) runs whether d returns or throws, so the target is always marked
                        // before the exception handling below.
                        deliveryTarget.a(true)
                    }
                } catch (e: ExoPlaybackException) {
                    PlaybackLog.error("Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            12 -> {
                val view = b as ViewController
                view.refresh()
            }
            13 -> {
                val spState = b as androidx.core.util.a_2<androidx.window.layout.i>
                // Sends the consumer a value built from an empty list.
                spState.accept(androidx.window.layout.i(emptyList()))
            }
            14 -> {
                val view = b as CoroutineWorker
                // e is cancelled only when f.a is an instance of that a_2 class.
                if (view.f.a is androidx.work.impl.utils.futures.a_2) {
                    view.e.cancel(null)
                }
            }
            15 -> {
                val m = b as ClearIconController
                m.setIconVisible(true)
            }
            16 -> {
                val m = b as DropdownController
                // The popup state is read once, so setExpanded and popupShowing get the same
                // value.
                val s = m.autoCompleteView.isPopupShowing()
                m.setExpanded(s)
                m.popupShowing = s
            }
            17 -> {
                val view = b as TextInputLayout
                view.d.requestLayout()
            }
            18 -> {
                val view = b as ConnectionTask
                // Each cast in this chain throws on a mismatch before anything reaches the stream.
                val d = view.connection as t_2
                val m = d.i_2 as PrinterSession
                val helper = m.printJob as DatabaseHelper
                val deviceConnection = helper.fourth as t_2
                val command = helper.first as PrinterCommands
                val escPrinterCommands = command.initSequence as kotlin.ByteArray
                val out = deviceConnection.h_2 as OutputStream
                // The init sequence goes out first. A failed write is reported through
                // callbackOnPrintFailed, and the code still goes on to the printables.
                try {
                    out.write(escPrinterCommands)
                } catch (e: IOException) {
                    (deviceConnection.i_2 as PrinterSession?)
                        ?.callbackOnPrintFailed(deviceConnection.e as BluetoothDevice, e.message)
                }
                // A null third list throws here, after the init sequence has already been written.
                val printables =
                    helper.third as ArrayList<Printable>?
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property printables has not been initialized"
                        )
                printables.forEach {
                    // Each command prefix gets one extra byte. The margin and character size come
                    // from the printable and the other four are fixed, so every printable restates
                    // its full formatting.
                    val bytes =
                        androidx.credentials.r_2.t(
                            (command.marginLeft as kotlin.ByteArray) + it.margin,
                            (command.lineSpacing as kotlin.ByteArray) + 0.toByte(),
                            (command.characterSize as kotlin.ByteArray) + it.characterSize,
                            (command.alignment as kotlin.ByteArray) + 0.toByte(),
                            (command.bold as kotlin.ByteArray) + 0.toByte(),
                            (command.fontType as kotlin.ByteArray) + 30.toByte(),
                        )

                    // One byte per char: '€' becomes 0x80, other chars are truncated
                    var textBytes: kotlin.ByteArray
                    try {
                        val text = it.text
                        // The array has exactly one slot per char, so index never runs past it.
                        // toByte keeps the low 8 bits, so 'A' (65) stays 65 and 'Ā' (256) becomes
                        // 0.
                        textBytes = kotlin.ByteArray(text.length)
                        var index = 0
                        for (c in text.toCharArray()) {
                            textBytes[index++] = if (c == '\u20ac') (-128).toByte() else c.code.toByte()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        textBytes = kotlin.ByteArray(0)
                    }
                    bytes.add(textBytes)

                    // The feed command is added only for a positive count. toByte wraps large
                    // counts, so 300 is sent as 44.
                    if (it.feedLines > 0) {
                        bytes.add(
                            (command.feedLines as kotlin.ByteArray) + it.feedLines.toByte()
                        )
                    }

                    // Each chunk is written on its own. A failure is reported and the loop moves
                    // on to the next chunk, so one failed write does not stop the rest.
                    for (s in bytes) {
                        try {
                            out.write(s)
                        } catch (e: IOException) {
                            (deviceConnection.i_2 as PrinterSession?)
                                ?.callbackOnPrintFailed(
                                    deviceConnection.e as BluetoothDevice,
                                    e.message,
                                )
                        }
                    }
                }

                // Case 19 with the same helper runs 2000 ms later on the main thread, after every
                // write above has been issued on this thread.
                Handler(Looper.getMainLooper()).postDelayed(r_2(helper, 19), 2000)
            }
            19 -> {
                val helper = b as DatabaseHelper
                val d = helper.fourth as t_2
                // A null socket makes !! throw NullPointerException, which the IOException handler
                // does not catch.
                val out = d.d as BluetoothSocket?
                try {
                    out!!.close()
                } catch (e: IOException) {
                    (d.i_2 as PrinterSession?)?.callbackOnCloseFailed(e.message)
                }
            }
            20 -> WorkInitializer.b(b as WorkInitializer)
            21 -> {
                val m = b as e_2
                m.g()
            }
            22 -> {
                val closeable = b as AutoCloseable
                // Exceptions never leave this branch. An InterruptedException first restores the
                // thread's interrupt flag so later code can still see it, and every exception is
                // then logged as a warning.
                try {
                    com.google.android.datatransport.runtime.a_2.u(closeable)
                } catch (e: Exception) {
                    if (e is InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                    y_2.a.a()
                        .log(Level.WARNING, "thrown by close()", e)
                }
            }
            23 -> {
                val view = b as DatabaseHelper
                val queue = view.fourth as ArrayDeque<String>
                // Locking the queue keeps it unchanged while it is joined, for any code that locks
                // the same deque.
                synchronized(queue) {
                    val editor =
                        (view.first as SharedPreferences)
                            .edit()
                            .putString(
                                view.second as String,
                                buildString {
                                    // The separator from third follows every item, including the
                                    // last. With items "a" and "b" and separator ";" the stored
                                    // value is "a;b;". An empty queue stores an empty string.
                                    queue.forEach { item ->
                                        append(item)
                                        append(view.third as String)
                                    }
                                },
                            )
                    // commit writes synchronously while the queue lock is still held, under the
                    // key taken from second.
                    editor.commit()
                }
            }
            24 -> {
                val r = b as com.google.firebase.messaging.e0
                val intentAction = r.a.action
                // Completes the task with a null result. trySetResult does nothing if the task is
                // already complete, so a second run does not throw.
                r.b.trySetResult(null)
            }
            25 -> {
                val view = b as n1_2
                val drawerLayout = view.b as t2_2
                val authSessionMetrics = drawerLayout.a_3 as SessionHandle?
                if (authSessionMetrics != null) {
                    val state = authSessionMetrics.state
                    bm.b_2.m()
                    // closeRequested is set only on a session that is neither closed nor already
                    // asked to close, so running this again changes nothing.
                    if (!state.closed && !state.closeRequested) {
                        state.closeRequested = true
                    }
                }
            }
            26 -> {
                val r = b as f_2
                // Clears l on the payload.
                r.l = false
            }
            27 -> {
                val m = b as StateHolder
                // Forwards a state change straight to the holder's observer.
                m.observer.onStateChanged()
            }
            28 -> {
                val m = b as UpdateTracker
                // Each run lowers pendingCount by exactly one. Three runs starting from 2 leave it
                // at -1.
                m.pendingCount--
            }
            else -> {
                // Listeners get T0(null) only while a surface exists, and this happens before the
                // surface is released.
                val k = b as VideoSurfaceOwner
                val surface = k.surface
                if (surface != null) {
                    (k.listeners as CopyOnWriteArrayList<z_2>).forEach {
                        it.a.T0(null)
                    }
                }

                k.surfaceTexture?.release() // release SurfaceTexture
                surface?.release() // release Surface
                // Nulling both fields after release means a later run skips the listeners and
                // releases nothing twice.
                k.surfaceTexture = null
                k.surface = null
            }
        }
    }
}
