/*
 * Turns ASM signature events into type tokens and hands each finished token to a delegate. Class
 * types are built up in the builder field: visitClassType starts one, visitInnerClassType wraps
 * the current one, type arguments arrive through child visitors and visitEnd builds the token and
 * passes it on. Primitive and type variable events produce tokens directly. Being a
 * SignatureVisitor itself, it also serves as the delegate of the child used for array elements.
 */
package app.signature2;

import java.util.ArrayList;

import net.bytebuddy.pool.TypePool$Default$LazyTypeDescription$GenericTypeToken$ForPrimitiveType;
import net.bytebuddy.pool.TypePool$Default$LazyTypeDescription$GenericTypeToken$ForUnboundWildcard;

import app.callbacks.IndexedCallback;
import app.wrapper.MergedCallback;

public final class WrappingSignatureVisitor extends AbstractSignatureVisitor implements SignatureVisitor {

    public final SignatureVisitor delegate;

    /**
     * Current class type under construction; visitTypeArgument and visitEnd read it, so calling
     * either before visitClassType meets a null builder.
     */
    public androidx.camera.video.internal.encoder.f0_2 builder;

    public WrappingSignatureVisitor(SignatureVisitor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void visitClassType(String name) {
        // Starting a class type replaces any builder already in progress.
        this.builder = new ClassTypeBuilder(name);
    }

    @Override
    public void visitInnerClassType(String name) {
        // The new builder receives the current one, so the outer type's name and arguments stay
        // attached to the nested type.
        this.builder = new WorkSpecRef(name, this.builder);
    }

    @Override
    public void visitEnd() {
        TypeToken token = this.builder.o0();
        this.delegate.visitType(token);
    }

    @Override
    public void visitType(TypeToken token) {
        this.delegate.visitType(
                new GenericArrayToken(token)
        );
    }

    @Override
    public net.bytebuddy.jar.asm.signature.SignatureVisitor visitArrayType() {
        // The child's delegate is this visitor, so the element token comes back through visitType
        // above.
        WrappingSignatureVisitor visitor = new WrappingSignatureVisitor(this);
        return visitor;
    }

    @Override
    public net.bytebuddy.jar.asm.signature.SignatureVisitor visitTypeArgument(char wildcardIndicator) {
        // Each bounded or exact argument gets a child visitor whose finished token goes to a
        // callback holding the current builder, one callback type per indicator.
        switch (wildcardIndicator) {
            case '+' : {
                return new WrappingSignatureVisitor(new IndexedCallback(this.builder, 29));
            }
            case '-' : {
                return new WrappingSignatureVisitor(new io.flutter.embedding.android.j0(this.builder, 20));
            }
            case '=' : {
                return new WrappingSignatureVisitor(new MergedCallback(this.builder, 2));
            }
        }
        throw new IllegalArgumentException("Unknown wildcard: " + wildcardIndicator);
    }

    @Override
    public void visitBaseType(char basePrimitive) {
        this.delegate.visitType(
                TypePool$Default$LazyTypeDescription$GenericTypeToken$ForPrimitiveType.of(
                        basePrimitive)
        );
    }

    @Override
    public void visitTypeVariable(String internalName) {
        this.delegate.visitType(
                new TypeVariableToken(internalName)
        );
    }

    /**
     * An unbounded '*' adds the shared unbound-wildcard token directly to the builder's a, cast to
     * ArrayList, with no child visitor.
     */
    @Override
    public void visitTypeArgument() {
        ((ArrayList) this.builder.a).add(TypePool$Default$LazyTypeDescription$GenericTypeToken$ForUnboundWildcard.INSTANCE);
    }
}
