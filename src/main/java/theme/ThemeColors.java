package theme;

/**
 * The colors a month-by-week view is drawn with: accent, three background levels, text and
 * inverse text, and grid lines (ARGB ints).
 */
public interface ThemeColors {
    int getAccentColor();

    int getPrimaryBgColor();

    int getSecondaryBgColor();

    int getTertiaryBgColor();

    int getPrimaryTextColor();

    int getPrimaryTextColorInverse();

    int getLineColor();
}
