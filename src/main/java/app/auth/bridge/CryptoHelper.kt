/*
 * Groups unrelated callbacks and factories in one class, and each method answers its own interface
 * on its own. The methods cover Java-serializing a list to Base64, making KeyAgreement instances,
 * making pooled SHA-256 digest containers, building an ML Kit executor selector, turning a failed
 * Task into a FirebaseAuthException, and parsing text into an okio Path. The class declares no
 * fields, so no state passes between calls and they may come in any order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth.bridge

import android.util.Base64
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator
import com.bumptech.glide.util.pool.FactoryPools
import com.google.android.gms.internal.firebase_auth_api.zzae
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.crypto.tink.subtle.EngineWrapper
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import javax.crypto.KeyAgreement
import l4.d0_2
import okio.Buffer
import okio.ByteString
import okio.Path
import okio.internal.toPath

open class CryptoHelper : FactoryPools.Factory<Any>, ExtractorOutput, ComponentFactory<Any>, d0_2, MenuPresenter.Callback, n8.d_2, r4.r_2, EngineWrapper<Any>, FactoryPools.Resetter<Any>,
    Continuation<Any?, Task<Void?>> {

    @Throws(IOException::class)
    open fun serializeToBase64(list: List<*>): String {
        // Uses Java object serialization, so every element of the list must be Serializable;
        // otherwise writeObject throws NotSerializableException, which is an IOException.
        val byteArrayOutputStream = ByteArrayOutputStream()
        val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
        objectOutputStream.writeObject(list)
        // ObjectOutputStream buffers block data, so without this flush toByteArray could miss the
        // final bytes.
        objectOutputStream.flush()
        // Base64.DEFAULT pads the output and inserts line breaks, so a decoder must accept
        // newlines.
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
    }

    override fun onCloseMenu(menu: MenuBuilder, flag: Boolean) {
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any {
        // The overload that takes a Provider rejects null, so a null provider falls back to the
        // default provider lookup.
        if (provider == null) {
            return KeyAgreement.getInstance(algorithm)
        }
        return KeyAgreement.getInstance(algorithm, provider)
    }

    override fun create(): Any {
        try {
            // Every Java platform must support SHA-256, so the checked exception is rewrapped as
            // unchecked to keep create's signature.
            return SafeKeyGenerator.PoolableDigestContainer(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        return false
    }

    /**
     * Objects returned to the pool are left as they are.
     */
    override fun reset(value: Any) {
    }

    /**
     * Same as i with the fixed type r4.o_2.n and null data.
     */
    override fun g(): c5.o_2 {
        return r4.q_2(r4.o_2.n, null)
    }

    override fun i(type: r4.o_2?, data: r4.l_2?): c5.o_2 {
        return r4.q_2(type, data)
    }

    open fun isWrapped(sequence: CharSequence?): Boolean {
        // A null sequence gives false, because an is-check on null is false.
        return sequence is b3.d_2
    }

    override fun create(container: ComponentContainer): Any {
        // Passes the container's provider for MlKitThreadPool, not a resolved instance.
        return com.google.mlkit.common.sdkinternal.ExecutorSelector(
            container.getProvider(com.google.mlkit.common.sdkinternal.MlKitThreadPool::class.java)
        )
    }

    override fun endTracks() {
        throw UnsupportedOperationException()
    }

    // Converts a failed task into a FirebaseAuthException carrying the original message
    override fun then(task: Task<Any?>): Task<Void?> {
        // Success maps to a completed Task with a null result, and the original value is dropped.
        if (task.isSuccessful) {
            return Tasks.forResult(null)
        }
        val exception = task.exception
        // A failed task with no exception yields an empty message. The error code is always
        // INTERNAL_ERROR, whatever the cause.
        val message = if (exception != null) exception.message else ""
        return Tasks.forException(FirebaseAuthException("INTERNAL_ERROR", zzae.zzb(message)))
    }

    override fun seekMap(value: SeekMap) {
        throw UnsupportedOperationException()
    }

    override fun track(first: Int, second: Int): TrackOutput {
        throw UnsupportedOperationException()
    }

    companion object {
        @JvmStatic
        fun parse(text: String, flag: Boolean): Path {
            @Suppress("UNUSED_VARIABLE")
            val marker: ByteString = okio.internal.SLASH
            val buffer = Buffer()
            buffer.writeUtf8(text)
            return buffer.toPath(flag)
        }
    }
}
