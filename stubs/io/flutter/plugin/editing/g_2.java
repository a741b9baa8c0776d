// Stand-in for the Flutter engine's Scribe (stylus handwriting) plugin (the engine is a host program no registry
// serves): it asks the input method manager about stylus handwriting for the view.
package io.flutter.plugin.editing;

import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class g_2 {
    private final View view;
    private final InputMethodManager imm;

    public g_2(View view, InputMethodManager imm) {
        this.view = view;
        this.imm = imm;
    }

    public boolean a() {
        return Build.VERSION.SDK_INT >= 34 && imm.isStylusHandwritingAvailable();
    }

    public boolean b() {
        return imm.isStylusHandwritingAvailable();
    }

    public void c() {
        imm.startStylusHandwriting(view);
    }
}
