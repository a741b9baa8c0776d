/*
 * Abstract base for unrelated subclasses, holding two untyped slots, holder and target, whose
 * meaning depends on which constructor filled them. Each method casts those slots to the types its
 * use needs. These uses are a Glide loader factory built from a Context and a Class, a broadcast
 * receiver registered through an AppCompatDelegate, a cache of menu item wrappers, a reusable pair
 * of ints, and an annotation collector made of a name and a map. Calling a method on an instance
 * built by a different constructor fails its cast or null check, so each subclass must keep to the
 * methods that match its constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE")

package androidx.camera.camera2.internal.compat

import android.content.Context
import android.content.IntentFilter
import android.hardware.camera2.CameraDevice
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.menu.MenuItemWrapperICS
import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat
import androidx.collection.SimpleArrayMap
import androidx.core.internal.view.SupportMenuItem

import com.google.android.gms.measurement.internal.l4_2

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.QMediaStoreUriLoader
import net.bytebuddy.description.annotation.AnnotationValue
import net.bytebuddy.pool.TypePool

import java.io.File
import java.util.HashMap

import app.signature2.g0_2

abstract class p_2 : ModelLoaderFactory<Uri, Any?>, TypePool.Default.AnnotationRegistrant {
    @JvmField
    var holder: Any? = null

    @JvmField
    var target: Any? = null

    constructor(target: String?, data: Bundle) {
        this.target = target
        holder = data
    }

    override fun build(factory: MultiModelLoaderFactory): ModelLoader<Uri, Any?> {
        val type = holder as Class<Any?>
        // Uses the Context in target and the resource class in holder, with one delegate loader
        // built for File models and one for Uri models.
        return QMediaStoreUriLoader(target as Context, factory.build(File::class.java, type), factory.build(Uri::class.java, type), type)
    }

    fun unregister() {
        val receiver = target as l4_2?
        if (receiver != null) {
            try {
                (holder as AppCompatDelegate).contextForDelegate!!.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // The receiver was not registered.
            }
            // Cleared whether or not unregistering succeeded, so the next register() creates a
            // fresh receiver.
            target = null
        }
    }

    /**
     * Returns one cached wrapper per SupportMenuItem and creates the map on first use; any other
     * item is returned unwrapped.
     */
    fun wrapMenuItem(item: MenuItem): MenuItem {
        if (item is SupportMenuItem) {
            if (holder == null) {
                holder = SimpleArrayMap<SupportMenuItem, MenuItem>(0)
            }
            val wrappers = holder as SimpleArrayMap<SupportMenuItem, MenuItem>
            var wrapped = wrappers.get(item) as MenuItem?
            if (wrapped == null) {
                wrapped = MenuItemWrapperICS(target as Context, item)
                wrappers.put(item, wrapped)
            }
            return wrapped
        }
        return item
    }

    /** Fills the shared two-element array with [start] and [end], or returns null for an empty or invalid range. */
    fun rangeOf(start: Int, end: Int): IntArray? {
        if (start >= 0 && end >= 0 && start != end) {
            // Every valid call returns the same array, so an earlier result is overwritten; e.g.
            // rangeOf(2, 5) yields [2, 5], while rangeOf(3, 3) or rangeOf(-1, 4) yields null.
            val range = holder as IntArray
            range[0] = start
            range[1] = end
            return range
        }
        return null
    }

    override fun register(key: String, value: AnnotationValue<*, *>) {
        (holder as HashMap<String, Any?>)[key] = value
    }

    fun getText(): String {
        return target as String?
            ?: throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
    }

    fun register() {
        // Any earlier registration is dropped first, so a filter with no actions leaves nothing
        // registered.
        unregister()
        val filter = createFilter()
        if (filter.countActions() == 0) {
            return
        }
        if (target as l4_2? == null) {
            target = l4_2(this, 4)
        }
        (holder as AppCompatDelegate).contextForDelegate!!.registerReceiver(target as l4_2, filter)
    }

    override fun onComplete() {
        // Adds an entry made from the collected name and the annotation map to getItems().
        getItems().add(g0_2(target as String?, holder as HashMap<String, AnnotationValue<*, *>>))
    }

    constructor(context: Context) {
        target = context
    }

    constructor(device: CameraDevice, compat: CameraDeviceCompatBaseImpl.CameraDeviceCompatParamsApi21) {
        target = device
        holder = compat
    }

    constructor() {
        // Creates the two-slot array that rangeOf reuses on each call.
        holder = IntArray(2)
    }

    constructor(context: Context, type: Class<*>) {
        target = context
        holder = type
    }

    constructor(name: String?) {
        target = name
        // Starts an annotation collector with the given name and an empty map for register() to
        // fill.
        holder = HashMap<String, Any?>()
    }

    constructor(delegate: AppCompatDelegate) {
        holder = delegate
    }

    abstract fun start()

    abstract fun createFilter(): IntentFilter

    abstract fun getRangeFor(offset: Int): IntArray?

    abstract fun getCount(): Int

    abstract fun getItems(): MutableList<Any?>

    abstract fun refresh()

    abstract fun getRange(offset: Int): IntArray?

    abstract fun apply(spec: SessionConfigurationCompat)

    abstract fun release()

    @Suppress("UNUSED_PARAMETER")
    constructor(ignored: Int)
}
