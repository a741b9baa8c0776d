package app.signature2;

/**
 * Base for signature visitors. Every callback throws unless a subclass overrides it, so an
 * unexpected token fails at once.
 */
public abstract class AbstractSignatureVisitor extends oj.a_2 {

    public AbstractSignatureVisitor() {
        super();
        // Construction fails unless qj.e0.b equals one of the listed values. The message includes
        // the rejected value.
        if (qj.e0.b != 589824 &&
                qj.e0.b != 524288 &&
                qj.e0.b != 458752 &&
                qj.e0.b != 393216 &&
                qj.e0.b != 327680 &&
                qj.e0.b != 262144 &&
                qj.e0.b != android.R.anim.fade_in) {
            throw new IllegalArgumentException(com.google.firebase.crashlytics.internal.common.j_2.g(qj.e0.b,
                    "Unsupported api "));
        }
    }

    /**
     * Every callback defaults to throwing, so subclasses override only the tokens they accept.
     */
    public oj.a_2 a() {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    public void b(char descriptor) {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    public oj.a_2 d() {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    public void e(String name) {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    public void f() {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    public oj.a_2 g() {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    public void h(String name) {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    public void i(String name) {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    public oj.a_2 j() {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    public oj.a_2 k() {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    public oj.a_2 l() {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    public oj.a_2 m() {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    public oj.a_2 n() {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    public oj.a_2 o(char wildcard) {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    public void p() {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

    public void q(String name) {
        throw new IllegalStateException("Unexpected token in generic signature");
    }

}
