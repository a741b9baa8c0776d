package app.imaging

import com.bumptech.glide.load.engine.Resource
import net.AllowAllHostnameVerifier

/** Turns one resource into a resource of another kind. */
interface Transcoder {
    fun compressBitmap(resource: Resource<*>, dateFormat: AllowAllHostnameVerifier): Resource<*>
}
