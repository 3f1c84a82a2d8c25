package app.calendar4;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Converts density-independent pixels to pixels, rounded to the nearest pixel. The forms without
 * a Context use the system display metrics; the others use the given context's resources.
 */
public final class DpConverter {
    public static final DpConverter INSTANCE = new DpConverter();

    private DpConverter() {
    }

    private static int convert(float density, float dp) {
        return Math.round(dp * density);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int toPixels(int dp) {
        return convert(Resources.getSystem().getDisplayMetrics().density, dp);
    }

    public static int toPx(int dp) {
        return toPixels(dp);
    }

    public static int toPx(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int dp(int dp) {
        return toPixels(dp);
    }

    public static int dpToPx(int dp) {
        return toPixels(dp);
    }

    public static int dpToPx(Context context, int dp) {
        return convert(getDensity(context), dp);
    }

    public static int dpToPx(Context context, float dp) {
        return convert(getDensity(context), dp);
    }

    public static int dpToPixel(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPixels(Context context, int dp) {
        return dpToPx(context, dp);
    }

    /** Width of the activity's display in pixels. */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
}
