// Stand-in for Firebase Auth's settings builder, merged under this name (Firebase Auth is not served by the
// registry): the kind of request the settings are built for.
package androidx.constraintlayout.core.widgets.analyzer;

public class e_2 {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }
}
