package app.auth.bridge

import android.util.Base64
import com.google.android.gms.internal.firebase_auth_api.zzae
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuthException
import g5.e0
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import javax.crypto.KeyAgreement
import l4.d0_2
import okio.ByteString
import okio.z_2

open class CryptoHelper : u8.a_2, g5.p_2, bd.f_2, d0_2, l.w_2, n8.d_2, r4.r_2, sc.k_2, u8.c_2,
    Continuation<Any?, Task<Void?>> {

    @Throws(IOException::class)
    open fun serializeToBase64(list: List<*>): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
        objectOutputStream.writeObject(list)
        objectOutputStream.flush()
        // Base64.DEFAULT inserts line breaks, so decoders must accept wrapped output.
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
    }

    override fun b(menu: l.l_2?, flag: Boolean) {
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun c(algorithm: String, provider: Provider?): Any {
        // With no provider given, the highest-priority installed provider that supports the
        // algorithm is used.
        if (provider == null) {
            return KeyAgreement.getInstance(algorithm)
        }
        return KeyAgreement.getInstance(algorithm, provider)
    }

    override fun create(): Any {
        try {
            // SHA-256 is required on every Java platform, so the rethrow is not expected in
            // practice.
            return d8.e_2(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    override fun e(menu: l.l_2?): Boolean {
        return false
    }

    override fun f(value: Any?) {
    }

    override fun g(): c5.o_2 {
        return r4.q_2(r4.o_2.n, null)
    }

    override fun i(type: r4.o_2?, data: r4.l_2?): c5.o_2 {
        return r4.q_2(type, data)
    }

    open fun isWrapped(sequence: CharSequence?): Boolean {
        return sequence is b3.d_2
    }

    override fun l(container: bd.u_2): Any {
        return com.google.mlkit.common.sdkinternal.d_2(
            container.e(com.google.mlkit.common.sdkinternal.h::class.java)
        )
    }

    override fun s() {
        throw UnsupportedOperationException()
    }

    // Converts a failed task into a FirebaseAuthException carrying the original message
    override fun then(task: Task<Any?>): Task<Void?> {
        // A successful task maps to a completed task with a null result.
        if (task.isSuccessful) {
            return Tasks.forResult(null)
        }
        val exception = task.exception
        // Falls back to an empty message when there is no exception, though exception.message
        // itself may still be null.
        val message = if (exception != null) exception.message else ""
        return Tasks.forException(FirebaseAuthException("INTERNAL_ERROR", zzae.zzb(message)))
    }

    override fun u(value: g5.y_2?) {
        throw UnsupportedOperationException()
    }

    override fun w(first: Int, second: Int): e0 {
        throw UnsupportedOperationException()
    }

    companion object {
        @JvmStatic
        fun parse(text: String, flag: Boolean): z_2 {
            @Suppress("UNUSED_VARIABLE")
            val marker: ByteString = okio.internal.c_2.a
            val buffer = okio.h()
            buffer.g0(text)
            return okio.internal.c_2.d(buffer, flag)
        }
    }
}
