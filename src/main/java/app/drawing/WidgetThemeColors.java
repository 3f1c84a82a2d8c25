package app.drawing;

import static com.google.android.material.R.attr.colorOnSurface;
import static com.google.android.material.R.attr.colorOutline;
import static com.google.android.material.R.attr.colorOutlineVariant;
import static com.google.android.material.R.attr.colorPrimaryInverse;
import static com.google.android.material.R.attr.colorSurface;
import static com.google.android.material.R.attr.colorSurfaceVariant;

import android.content.Context;

import androidx.core.graphics.ColorUtils;

import app.calendar2.WidgetSettings;
import app.theme.ThemeAttributes;
import colors.ColorProvider;

/**
 * The day & week widget's default colours, taken from the theme of the context its view draws with
 * (the provider sets the app's palette theme on it) and, for the accent, from the widget's theme. A
 * widget's own colour settings win over these.
 */
public final class WidgetThemeColors implements ColorProvider {
    private final Context context;
    private final DayEventView view;

    public WidgetThemeColors(DayEventView view) {
        this.context = view.context;
        this.view = view;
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

    /**
     * Today's label and the now bar: the theme's primary colour, or on a widget theme of a fixed ground
     * the one of the theme's primary colours (colorPrimary, colorPrimaryInverse) made for that ground:
     * the lighter on the dark themes, those the view draws light hour labels on (Dark and Translucent
     * dark, 1 and 6, and the Light theme's dark colour scheme, 2), else the darker. The Light theme's
     * default scheme draws on the app's own colours. On the themes whose pictures give the day labels
     * a band of the other ground than the grid (2, 4 and 5 a dark band over a light grid, 6 the
     * reverse), the label on the band and the bar on the grid take a tone of the primary colour
     * between the two grounds, CIE L* 55; under the light band the label takes 45 and the bar
     * (getNowLineColor) keeps 55, as no one tone reads on that band and on the dark grid's shading.
     */
    @Override
    public int getAccentColor() {
        return accent(45);
    }

    @Override
    public int getNowLineColor() {
        return accent(55);
    }

    private int accent(int lightBandTone) {
        WidgetSettings settings = view.settings;
        int primary = ThemeAttributes.getPrimaryColor(context);
        if (settings.theme == 0 && settings.scheme == 0) {
            return primary;
        }
        if (settings.theme == 2 || settings.theme == 4 || settings.theme == 5 || settings.theme == 6) {
            double[] lab = new double[3];
            ColorUtils.colorToLAB(primary, lab);
            return ColorUtils.LABToColor(settings.theme == 6 ? lightBandTone : 55, lab[1], lab[2]);
        }
        int inverse = ThemeAttributes.resolveThemeColor(context, colorPrimaryInverse);
        boolean dark = settings.theme == 0 ? settings.scheme == 2 : settings.theme == 1 || settings.theme == 6;
        return dark == (ColorUtils.calculateLuminance(primary) > ColorUtils.calculateLuminance(inverse)) ? primary : inverse;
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
