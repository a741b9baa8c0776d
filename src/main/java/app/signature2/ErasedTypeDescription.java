/*
 * Builds a generic type view from a type pool and a signature string in which only the erased type
 * can be obtained: asErasure passes both to TokenResolver.resolveErasure. Navigation methods of
 * the base class work from that erasure.
 */
package app.signature2;

import java.lang.reflect.GenericSignatureFormatError;
import net.bytebuddy.pool.TypePool;

/**
 * A type whose only working view is its erasure. Annotation and resolve() calls always throw
 * GenericSignatureFormatError.
 */
public final class ErasedTypeDescription extends net.bytebuddy.description.type.TypeDescription.Generic.LazyProjection.WithEagerNavigation {
    public final TypePool context;
    public final String signature;

    public ErasedTypeDescription(TypePool context, String signature) {
        this.context = context;
        this.signature = signature;
    }

    @Override
    public net.bytebuddy.description.type.TypeDescription asErasure() {
        // This class stores no result, so every call goes back to TokenResolver with the same pool
        // and signature.
        return TokenResolver.resolveErasure(this.context, this.signature);
    }

    @Override
    public net.bytebuddy.description.annotation.AnnotationList getDeclaredAnnotations() {
        throw new GenericSignatureFormatError();
    }

    @Override
    public net.bytebuddy.description.type.TypeDescription.Generic resolve() {
        throw new GenericSignatureFormatError();
    }
}
