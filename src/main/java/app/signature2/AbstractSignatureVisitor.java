/*
 * Base for signature visitors that accept only the events a subclass overrides: each visit method
 * declared here throws IllegalStateException with the same message, so any signature element the
 * subclass does not handle stops parsing at once. The constructor hands OpenedClassReader.ASM_API
 * to the ASM SignatureVisitor and then rejects API levels outside a fixed set. Methods that return
 * a visitor give the caller the one that receives the next part of the signature, so an override
 * must return a visitor ready for that part.
 */
package app.signature2;

public abstract class AbstractSignatureVisitor extends net.bytebuddy.jar.asm.signature.SignatureVisitor {

    public AbstractSignatureVisitor() {
        super(net.bytebuddy.utility.OpenedClassReader.ASM_API);
        // Construction fails unless OpenedClassReader.ASM_API equals one of the listed values. The message includes
        // the rejected value.
        if (net.bytebuddy.utility.OpenedClassReader.ASM_API != 589824 &&
                net.bytebuddy.utility.OpenedClassReader.ASM_API != 524288 &&
                net.bytebuddy.utility.OpenedClassReader.ASM_API != 458752 &&
                net.bytebuddy.utility.OpenedClassReader.ASM_API != 393216 &&
                net.bytebuddy.utility.OpenedClassReader.ASM_API != 327680 &&
                net.bytebuddy.utility.OpenedClassReader.ASM_API != 262144 &&
                net.bytebuddy.utility.OpenedClassReader.ASM_API != android.R.anim.fade_in) {
            throw new IllegalArgumentException(com.google.firebase.crashlytics.internal.common.j_2.g(net.bytebuddy.utility.OpenedClassReader.ASM_API,
                    "Unsupported api "));
        }
    }

    /**
     * Reached when an array type begins; the returned visitor receives the element type.
     */
    public net.bytebuddy.jar.asm.signature.SignatureVisitor visitArrayType() {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    public void visitBaseType(char descriptor) {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    /**
     * Reached for a class bound of a formal type parameter.
     */
    public net.bytebuddy.jar.asm.signature.SignatureVisitor visitClassBound() {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    /**
     * Starts a class type, given its internal name such as java/util/List; its type arguments and
     * any inner class follow before visitEnd.
     */
    public void visitClassType(String name) {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    /**
     * Closes the class type opened by visitClassType.
     */
    public void visitEnd() {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    /**
     * Reached for each declared exception type of a method signature.
     */
    public net.bytebuddy.jar.asm.signature.SignatureVisitor visitExceptionType() {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    /**
     * Formal type parameters occur in class and method signatures, each followed by its bounds.
     */
    public void visitFormalTypeParameter(String name) {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    /**
     * Reached for a nested class after the outer type's arguments.
     */
    public void visitInnerClassType(String name) {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    /**
     * Reached for each implemented interface in a class signature.
     */
    public net.bytebuddy.jar.asm.signature.SignatureVisitor visitInterface() {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    /**
     * Reached for each interface bound of a formal type parameter.
     */
    public net.bytebuddy.jar.asm.signature.SignatureVisitor visitInterfaceBound() {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    /**
     * Reached for each parameter type of a method signature.
     */
    public net.bytebuddy.jar.asm.signature.SignatureVisitor visitParameterType() {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    /**
     * Reached for the return type of a method signature.
     */
    public net.bytebuddy.jar.asm.signature.SignatureVisitor visitReturnType() {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    /**
     * Reached for the superclass in a class signature.
     */
    public net.bytebuddy.jar.asm.signature.SignatureVisitor visitSuperclass() {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    /**
     * Receives the wildcard indicator '+', '-' or '=' of a bounded or exact type argument.
     */
    public net.bytebuddy.jar.asm.signature.SignatureVisitor visitTypeArgument(char wildcard) {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    /**
     * Reached for an unbounded '*' type argument, which has no nested visitor.
     */
    public void visitTypeArgument() {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    /**
     * Receives the name of a type variable such as T.
     */
    public void visitTypeVariable(String name) {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

}
