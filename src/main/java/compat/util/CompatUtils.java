package compat.util;

import app.theme.ThemeColors;
import colors.ColorProvider;

/**
 * Conversion helpers between the app's colour and model types.
 */
public final class CompatUtils {
    private CompatUtils() {
    }

    /** The month-grid colours taken from the activity theme colours. */
    public static ColorProvider toEventModel(final ThemeColors colors) {
        return new ColorProvider() {
            @Override
            public int getHeaderColor() {
                return colors.colorSurfaceElevation2;
            }

            @Override
            public int getTextColor() {
                return colors.colorTextColorMedium;
            }

            @Override
            public int getSecondaryTextColor() {
                return colors.colorTextColorLighter;
            }

            @Override
            public int getTodayColor() {
                return colors.ColorAccent;
            }

            @Override
            public int getBackgroundColor() {
                return colors.colorSurfaceElevation2;
            }

            @Override
            public int getAlternateBackgroundColor() {
                return colors.colorSurfaceElevation5;
            }

            @Override
            public int getLineColor() {
                return colors.ColorLightGrey;
            }
        };
    }
}
