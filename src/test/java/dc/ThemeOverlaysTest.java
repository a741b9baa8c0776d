package dc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import k.ThemeContextWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeOverlaysTest {
    @Test
    public void aContextIsWrappedOnlyWhenAnOverlayIsSet() {
        Context context = RuntimeEnvironment.getApplication();
        // No attributes and no default style: nothing to apply.
        assertSame(context, ThemeOverlays.wrapWithOverlay(context, null, 0, 0));

        // A default style that names an overlay wraps the context in that overlay.
        int style = context.getResources().getIdentifier(
                "Widget.Material3.Button", "style", context.getPackageName());
        Context wrapped = ThemeOverlays.wrapWithOverlay(context, null, 0, style);
        assertTrue(wrapped instanceof ThemeContextWrapper);
        // Wrapping again with the same overlay keeps the wrapper.
        assertSame(wrapped, ThemeOverlays.wrapWithOverlay(wrapped, null, 0, style));
        assertEquals(((ThemeContextWrapper) wrapped).themeResId,
                context.obtainStyledAttributes(null, ThemeOverlays.overlayAttrs, 0, style).getResourceId(0, 0));
    }
}
