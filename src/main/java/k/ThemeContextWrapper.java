package k;

import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * A context wrapper whose theme is the given style resource.
 */
public class ThemeContextWrapper extends ContextThemeWrapper {
    public final int themeResId;

    public ThemeContextWrapper(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
