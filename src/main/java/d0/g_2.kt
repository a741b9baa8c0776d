@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package d0

import com.bumptech.glide.load.engine.cache.SafeKeyGenerator.PoolableDigestContainer
import com.bumptech.glide.util.pool.FactoryPools
import java.security.MessageDigest

/**
 * Makes the pooled SHA-256 digest holders of the key hash cache.
 */
class g_2 : FactoryPools.Factory<FactoryPools.Poolable> {
    override fun create(): FactoryPools.Poolable {
        return PoolableDigestContainer(MessageDigest.getInstance("SHA-256"))
    }
}
