package app.signature2;

import net.bytebuddy.description.type.TypeDescription;
import net.bytebuddy.jar.asm.Type;
import net.bytebuddy.pool.TypePool;

/**
 * Resolves type descriptors read from a class file against a type pool.
 */
public final class TokenResolver {
    private TokenResolver() {
    }

    /** The erasure a descriptor names: arrays are looked up by their binary name, other types by class name. */
    public static TypeDescription resolveErasure(TypePool typePool, String descriptor) {
        Type type = Type.getType(descriptor);
        return typePool.describe(type.getSort() == Type.ARRAY ? type.getInternalName().replace('/', '.') : type.getClassName()).resolve();
    }
}
