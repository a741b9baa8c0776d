package app.color;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorUtilsTest {
    @Test
    public void colorsBlendAndConvert() {
        // An opaque first colour hides the second.
        assertEquals(Color.RED, ColorUtils.blendOver(Color.RED, Color.BLUE));
        // Half-transparent white with opaque black gives opaque mid-grey.
        assertEquals(Color.argb(255, 127, 127, 127),
                ColorUtils.blendOver(Color.argb(127, 255, 255, 255), Color.BLACK));
        assertEquals(0, ColorUtils.blendChannel(10, 0, 10, 0, 0));
        // D65 white in XYZ is sRGB white.
        assertEquals(Color.WHITE, ColorUtils.xyzToRgb(95.047, 100.0, 108.883));
    }
}
