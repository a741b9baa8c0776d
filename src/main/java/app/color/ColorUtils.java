/*
 * Converts CIE XYZ values to a packed sRGB color int, composites one ARGB color over another, and
 * replaces a color's alpha byte. xyzToRgb applies a linear matrix, gamma-encodes each channel,
 * then scales, rounds and clamps it to 0–255. blendOver works out the combined alpha first and
 * hands it to blendChannel for red, green and blue.
 */
package app.color;

import android.graphics.Color;

import androidx.compose.foundation.m_2;

public abstract class ColorUtils
{
    public static final ThreadLocal threadLocalBuffer = new ThreadLocal();

    public static int xyzToRgb(double x, double y, double z) {
        // The matrix maps XYZ on a 0–100 scale to linear RGB, which is why each result is divided
        // by 100; D65 white (95.047, 100, 108.883) gives r of about 1.0.
        double r = (((3.2406d * x) + (-1.5372d * y)) + (-0.4986d * z)) / 100.0d;
        double g = (((-0.9689d * x) + (1.8758d * y)) + (0.0415d * z)) / 100.0d;
        double b = (((0.0557d * x) + (-0.204d * y)) + (1.057d * z)) / 100.0d;
        // sRGB transfer curve: values above 0.0031308 become 1.055·v^(1/2.4) − 0.055, and smaller
        // ones take the linear 12.92 slope.
        if (r > 0.0031308d) {
            r = (1.055d * Math.pow(r, 0.4166666666666667d)) - 0.055d;
        } else {
            r *= 12.92d;
        }
        if (g > 0.0031308d) {
            g = (1.055d * Math.pow(g, 0.4166666666666667d)) - 0.055d;
        } else {
            g *= 12.92d;
        }
        if (b > 0.0031308d) {
            b = (1.055d * Math.pow(b, 0.4166666666666667d)) - 0.055d;
        } else {
            b *= 12.92d;
        }
        int finalR = (int) Math.round(r * 255.0d);
        if (finalR < 0) {
            finalR = 0;
        } else if (finalR > 255) {
            finalR = 255;
        }
        int finalG = (int) Math.round(g * 255.0d);
        if (finalG < 0) {
            finalG = 0;
        } else if (finalG > 255) {
            finalG = 255;
        }
        int finalB = (int) Math.round(255.0d * b);
        // A negative blue returns at once with blue 0, the same result that clamping would give.
        if (finalB < 0) {
            return Color.rgb(finalR, finalG, 0);
        }
        if (finalB > 255) {
            finalB = 255;
        }
        return Color.rgb(finalR, finalG, finalB);
    }

    public static int blendOver(int bg, int overlay) {
        int overlayAlpha = Color.alpha(overlay);
        int bgAlpha = Color.alpha(bg);
        // The combined alpha is 255 minus the product of both transparencies; two alphas of 128
        // give 255 − (127·127)/255 = 255 − 63 = 192 with integer division.
        int finalAlpha = 255 - (((255 - bgAlpha) * (255 - overlayAlpha)) / 255);
        return Color.argb(
                finalAlpha,
                blendChannel(Color.red(bg), bgAlpha, Color.red(overlay), overlayAlpha, finalAlpha),
                blendChannel(Color.green(bg), bgAlpha, Color.green(overlay), overlayAlpha, finalAlpha),
                blendChannel(Color.blue(bg), bgAlpha, Color.blue(overlay), overlayAlpha, finalAlpha));
    }

    public static int blendChannel(int bgChannel, int bgAlpha, int overlayChannel, int overlayAlpha, int finalAlpha) {
        // A combined alpha of 0 returns 0 before the division below, which would otherwise divide
        // by zero.
        if (finalAlpha == 0) {
            return 0;
        }
        return m_2.b(255, bgAlpha, overlayChannel * overlayAlpha, 255 * bgChannel * bgAlpha) / (finalAlpha * 255);
    }

    public static int withAlpha(int color, int alpha) {
        // Only the low 24 RGB bits are kept, so 0xFF112233 with alpha 128 gives 0x80112233; an
        // alpha outside 0–255 throws.
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        return (color & 16777215) | (alpha << 24);
    }
}
