package app.drawing;

import static com.google.android.material.R.attr.colorOnSurface;
import static com.google.android.material.R.attr.colorOutline;
import static com.google.android.material.R.attr.colorOutlineVariant;
import static com.google.android.material.R.attr.colorSurface;
import static com.google.android.material.R.attr.colorSurfaceVariant;

import android.content.Context;

import androidx.core.graphics.ColorUtils;

import app.theme.ThemeAttributes;
import colors.ColorProvider;

/**
 * The day & week widget's default colours, taken from the theme of the context it draws with (the
 * provider sets the app's palette theme on it). A widget's own colour settings win over these.
 */
public final class WidgetThemeColors implements ColorProvider {
    private final Context context;

    public WidgetThemeColors(Context context) {
        this.context = context;
    }

    @Override
    public int getHeaderColor() {
        return ThemeAttributes.resolveThemeColor(context, colorSurfaceVariant);
    }

    @Override
    public int getTextColor() {
        return ThemeAttributes.resolveThemeColor(context, colorOnSurface);
    }

    @Override
    public int getSecondaryTextColor() {
        return ThemeAttributes.resolveThemeColor(context, colorOutline);
    }

    /**
     * Today's highlight: the theme's primary colour lightened towards the
     * surface, since the widget also fills it over the hours already past; the events and lines
     * drawn there stay readable.
     */
    @Override
    public int getTodayColor() {
        return ColorUtils.blendARGB(ThemeAttributes.getPrimaryColor(context), getBackgroundColor(), 0.6f);
    }

    /** Today's label and the now bar: the theme's primary colour itself. */
    @Override
    public int getAccentColor() {
        return ThemeAttributes.getPrimaryColor(context);
    }

    @Override
    public int getBackgroundColor() {
        return ThemeAttributes.resolveThemeColor(context, colorSurface);
    }

    @Override
    public int getAlternateBackgroundColor() {
        return ThemeAttributes.resolveThemeColor(context, colorSurfaceVariant);
    }

    @Override
    public int getLineColor() {
        return ThemeAttributes.resolveThemeColor(context, colorOutlineVariant);
    }
}
