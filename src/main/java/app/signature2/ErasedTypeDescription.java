package app.signature2;

import java.lang.reflect.GenericSignatureFormatError;

/**
 * A type whose only working view is its erasure. Annotation and x() calls always throw
 * GenericSignatureFormatError.
 */
public final class ErasedTypeDescription extends net.bytebuddy.description.type.d1_2 {
    public final AuthSession context;
    public final String signature;

    public ErasedTypeDescription(AuthSession context, String signature) {
        super(0);
        this.context = context;
        this.signature = signature;
    }

    @Override
    public net.bytebuddy.description.type.p2_2 asErasure() {
        // Recomputed from context and signature on every call.
        return TokenResolver.resolveErasure(this.context, this.signature);
    }

    @Override
    public net.bytebuddy.description.annotation.k_2 getDeclaredAnnotations() {
        throw new GenericSignatureFormatError();
    }

    @Override
    public net.bytebuddy.description.type.o2_2 x() {
        throw new GenericSignatureFormatError();
    }
}
