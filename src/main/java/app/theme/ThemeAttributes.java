/*
 * Turns theme attributes into concrete colour ints and turns palette indexes into app theme
 * styles. resolveThemeColor does the core work: it reads an attribute from the Context's current
 * theme and, when the theme has no usable value, falls back to a fixed colour resource for known
 * Material attributes. The elevated-surface and primary-colour helpers here, and ThemeColors,
 * build on it. getPaletteThemeIndex reads the same preference key that PaletteThemeHelper uses,
 * and getThemeStyleRes maps that index to a style, sending -1 or any out-of-range value to the
 * default.
 */
package app.theme;

import static com.google.android.material.R.attr.colorOnError;
import static com.google.android.material.R.attr.colorOnPrimaryContainer;
import static com.google.android.material.R.attr.colorOnSecondaryContainer;
import static com.google.android.material.R.attr.colorOnSurface;
import static com.google.android.material.R.attr.colorOnTertiaryContainer;
import static com.google.android.material.R.attr.colorPrimary;
import static com.google.android.material.R.attr.colorPrimaryContainer;
import static com.google.android.material.R.attr.colorPrimaryInverse;
import static com.google.android.material.R.attr.colorSecondary;
import static com.google.android.material.R.attr.colorSecondaryContainer;
import static com.google.android.material.R.attr.colorSurface;
import static com.google.android.material.R.attr.colorTertiary;
import static com.google.android.material.R.attr.colorTertiaryContainer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.jalvivex.core.presentation.designsystem.R;

import java.util.HashMap;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.qualifier.StringQualifier;
import org.koin.java.KoinJavaComponent;

import ui.elevation.ElevationOverlay;

/**
 * Resolves theme colors and palette theme styles.
 */
public final class ThemeAttributes implements KoinComponent {

    public static final Object lazyDependency;

    static {
        // The type this unused lazy injected is not recoverable from the shrunk code; it resolves
        // the application Context from Koin.
        lazyDependency = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
                () -> KoinJavaComponent.get(Context.class));
        new HashMap<>();
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /**
     * The preferences file name is a String that Koin holds under the qualifier "prefsName", and
     * the file is opened in private mode; a missing key returns -1. This opens its own
     * SharedPreferences rather than calling PaletteThemeHelper.getPreferences.
     */
    public static int getPaletteThemeIndex(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                (String) KoinJavaComponent.get(String.class, new StringQualifier("prefsName")),
                Context.MODE_PRIVATE);
        return preferences.getInt(PaletteThemeHelper.PREFERENCES_APP_PALETTE_THEME, -1);
    }

    /**
     * Indexes 0 to 15 map to AppTheme0 through AppTheme15. A value of -1 and every other value
     * fall to AppTheme_DynamicColors_Default. Example: 9 gives AppTheme9, and 20 gives the
     * default.
     */
    public static int getThemeStyleRes(int index) {
        switch (index) {
            case 0: return R.style.AppTheme0;
            case 1: return R.style.AppTheme1;
            case 2: return R.style.AppTheme2;
            case 3: return R.style.AppTheme3;
            case 4: return R.style.AppTheme4;
            case 5: return R.style.AppTheme5;
            case 6: return R.style.AppTheme6;
            case 7: return R.style.AppTheme7;
            case 8: return R.style.AppTheme8;
            case 9: return R.style.AppTheme9;
            case 10: return R.style.AppTheme10;
            case 11: return R.style.AppTheme11;
            case 12: return R.style.AppTheme12;
            case 13: return R.style.AppTheme13;
            case 14: return R.style.AppTheme14;
            case 15: return R.style.AppTheme15;
            default:
                return R.style.AppTheme_DynamicColors_Default;
        }
    }

    /**
     * colorSurface goes through resolveThemeColor, which has no fallback for it, so a theme
     * lacking it passes -1 into the overlay at elevation 2. getSurfaceColorElevation5 differs only
     * in passing 5.
     */
    public static int getSurfaceColorElevation2(Context context) {
        int surfaceColor = resolveThemeColor(context, colorSurface);
        ElevationOverlay elevationOverlay = new ElevationOverlay(context);
        return elevationOverlay.blendElevation(surfaceColor, 2.0f);
    }

    public static int getSurfaceColorElevation5(Context context) {
        int surfaceColor = resolveThemeColor(context, colorSurface);
        ElevationOverlay elevationOverlay = new ElevationOverlay(context);
        return elevationOverlay.blendElevation(surfaceColor, 5.0f);
    }

    /**
     * A theme without colorPrimary yields R.color.colorPrimary_2 rather than -1.
     */
    public static int getPrimaryColor(@NonNull Context context) {
        return resolveThemeColor(context, colorPrimary);
    }

    /**
     * The checks run in a fixed order. A colour resource reference wins over an inline literal,
     * and the per-attribute fallbacks apply only when neither is present. That includes an
     * attribute the theme does not define at all, because resolveAttribute's result is ignored and
     * the fresh TypedValue keeps resourceId 0 and type TYPE_NULL.
     */
    public static final int resolveThemeColor(@NonNull Context context, int attrId) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(attrId, typedValue, true);
        // With resolveRefs true, resourceId names the final colour resource after following
        // references. For a colour state list, ContextCompat.getColor returns its default colour.
        if (typedValue.resourceId != 0) {
            return ContextCompat.getColor(context, typedValue.resourceId);
        }
        // Inline color literal value types
        if (typedValue.type >= 0x1c && typedValue.type <= 0x1f) {
            // The range 0x1c to 0x1f is TypedValue.TYPE_FIRST_COLOR_INT through
            // TYPE_LAST_COLOR_INT, and data holds the colour itself.
            return typedValue.data;
        }
        // As a colour int, -1 is 0xFFFFFFFF, opaque white. It is returned for colorOnError and for
        // any attribute without a fallback below, such as colorSurface.
        int fallback = -1;
        Resources resources = context.getResources();
        // Eleven Material attributes have fallback colour resources with a _2 suffix. They are
        // read through Resources.getColor with no theme, so the context's theme plays no part in
        // them.
        if (attrId == colorPrimary) {
            return resources.getColor(R.color.colorPrimary_2);
        }
        if (attrId == colorPrimaryInverse) {
            return resources.getColor(R.color.colorPrimaryInverse_2);
        }
        if (attrId == colorSecondary) {
            return resources.getColor(R.color.colorSecondary_2);
        }
        if (attrId == colorTertiary) {
            return resources.getColor(R.color.colorTertiary_2);
        }
        if (attrId == colorOnSurface) {
            return resources.getColor(R.color.colorOnSurface_2);
        }
        if (attrId == colorOnError) {
            return fallback;
        }
        if (attrId == colorPrimaryContainer) {
            return resources.getColor(R.color.colorPrimaryContainer_2);
        }
        if (attrId == colorOnPrimaryContainer) {
            return resources.getColor(R.color.colorOnPrimaryContainer_2);
        }
        if (attrId == colorSecondaryContainer) {
            return resources.getColor(R.color.colorSecondaryContainer_2);
        }
        if (attrId == colorOnSecondaryContainer) {
            return resources.getColor(R.color.colorOnSecondaryContainer_2);
        }
        if (attrId == colorTertiaryContainer) {
            return resources.getColor(R.color.colorTertiaryContainer_2);
        }
        if (attrId == colorOnTertiaryContainer) {
            return resources.getColor(R.color.colorOnTertiaryContainer_2);
        }
        return fallback;
    }
}
