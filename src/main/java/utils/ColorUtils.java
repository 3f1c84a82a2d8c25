package utils;

import android.graphics.Color;

/** Event colour helpers of the week rows. */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** The colour made opaque. */
    public static int baseColor(int color) {
        return color | 0xFF000000;
    }

    /** Whether two colours have the same red, green and blue, whatever their alpha. */
    public static boolean colorsMatch(int first, int second) {
        return (first & 0xFFFFFF) == (second & 0xFFFFFF);
    }

    /** The colour laid over white, as an opaque colour (faded colours stay light but drawable). */
    public static int contrastColor(int color) {
        int alpha = Color.alpha(color);
        int red = 255 - (255 - Color.red(color)) * alpha / 255;
        int green = 255 - (255 - Color.green(color)) * alpha / 255;
        int blue = 255 - (255 - Color.blue(color)) * alpha / 255;
        return Color.rgb(red, green, blue);
    }

    /** The colour with the given alpha; faded halves the colour's own alpha and adds alpha to it. */
    public static int withAlpha(int alpha, boolean faded, int color) {
        int value = faded ? Color.alpha(color) / 2 + alpha : alpha;
        return (Math.min(255, value) << 24) | (color & 0xFFFFFF);
    }
}
