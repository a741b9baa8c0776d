/*
 * Wraps a Context in a ThemeContextWrapper built from the materialThemeOverlay attribute, then
 * reapplies the view's own theme attribute on top, so the overlay does not override a theme set
 * directly on the view.
 */
package dc;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.india.tsfintech.R;

import k.ThemeContextWrapper;

public abstract class ThemeOverlays {
    /**
     * Index 0 is android:theme and index 1 is the app theme; the two reads in wrapWithOverlay
     * depend on this order.
     */
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    public static Context wrapWithOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int resId) {
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, overlayAttrs, defStyleAttr, resId);
        // A value of 0 means no overlay is set for this view or its default style.
        int resourceId = typedArrayObtainStyledAttributes.getResourceId(0, 0);
        typedArrayObtainStyledAttributes.recycle();
        // A context already wrapped with the same overlay is returned unchanged, which avoids
        // stacking identical wrappers when nested views call this.
        boolean alreadyWrapped = context instanceof ThemeContextWrapper && ((ThemeContextWrapper) context).themeResId == resourceId;
        if (resourceId == 0 || alreadyWrapped) {
            return context;
        }
        ThemeContextWrapper wrapper = new ThemeContextWrapper(context, resourceId);
        // android:theme takes precedence over app:theme
        TypedArray themeArray = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int themeId = themeArray.getResourceId(0, 0);
        int appThemeId = themeArray.getResourceId(1, 0);
        themeArray.recycle();
        if (themeId == 0) {
            themeId = appThemeId;
        }
        if (themeId != 0) {
            // Passing force as true lets the view's theme replace values the overlay already set.
            wrapper.getTheme().applyStyle(themeId, true);
        }
        return wrapper;
    }
}
