/*
 * Immutable value holding seven theme color ints, exposed through the ThemeColors getters. equals,
 * hashCode and toString cover all seven fields, so two instances built from the same colors are
 * interchangeable in equality checks and as map keys.
 */
package app.calendar;

import theme.ThemeColors;

public final class MonthByWeekThemeColors implements ThemeColors {

    public final int accentColor;

    public final int primaryBgColor;

    public final int secondaryBgColor;

    public final int tertiaryBgColor;

    public final int primaryTextColor;
    public final int primaryTextColorInverse;

    public final int lineColor;

    /**
     * Arguments are stored in field order with no validation, so any int is accepted.
     */
    public MonthByWeekThemeColors(int accentColor, int primaryBgColor, int secondaryBgColor, int tertiaryBgColor, int primaryTextColor, int primaryTextColorInverse, int lineColor) {
        this.accentColor = accentColor;
        this.primaryBgColor = primaryBgColor;
        this.secondaryBgColor = secondaryBgColor;
        this.tertiaryBgColor = tertiaryBgColor;
        this.primaryTextColor = primaryTextColor;
        this.primaryTextColorInverse = primaryTextColorInverse;
        this.lineColor = lineColor;
    }

    @Override // theme.ThemeColors
    public final int getSecondaryBgColor() {
        return this.secondaryBgColor;
    }

    @Override // theme.ThemeColors
    public final int getLineColor() {
        return this.lineColor;
    }

    @Override // theme.ThemeColors
    public final int getPrimaryBgColor() {
        return this.primaryBgColor;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MonthByWeekThemeColors)) {
            return false;
        }
        MonthByWeekThemeColors monthByWeekThemeColors = (MonthByWeekThemeColors) obj;
        // Compares all seven colors; any single difference makes the instances unequal.
        return this.accentColor == monthByWeekThemeColors.accentColor && this.primaryBgColor == monthByWeekThemeColors.primaryBgColor && this.secondaryBgColor == monthByWeekThemeColors.secondaryBgColor && this.tertiaryBgColor == monthByWeekThemeColors.tertiaryBgColor && this.primaryTextColor == monthByWeekThemeColors.primaryTextColor && this.primaryTextColorInverse == monthByWeekThemeColors.primaryTextColorInverse && this.lineColor == monthByWeekThemeColors.lineColor;
    }

    @Override // theme.ThemeColors
    public final int getAccentColor() {
        return this.accentColor;
    }

    public final int hashCode() {
        // Folds the fields in constructor order with multiplier 31, wrapping on int overflow,
        // which stays consistent with equals. Example: accentColor 1 and every other field 0 gives
        // 31^6 = 887503681.
        return (((((this.accentColor * 31 + this.primaryBgColor) * 31 + this.secondaryBgColor) * 31 + this.tertiaryBgColor) * 31 + this.primaryTextColor) * 31 + this.primaryTextColorInverse) * 31 + this.lineColor;
    }

    @Override // theme.ThemeColors
    public final int getPrimaryTextColorInverse() {
        return this.primaryTextColorInverse;
    }

    @Override // theme.ThemeColors
    public final int getTertiaryBgColor() {
        return this.tertiaryBgColor;
    }

    @Override // theme.ThemeColors
    public final int getPrimaryTextColor() {
        return this.primaryTextColor;
    }

    /**
     * Lists every field as name=value in constructor order, for example
     * MonthByWeekThemeColors(accentColor=1, primaryBgColor=0, ...), ending with a closing
     * parenthesis.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("MonthByWeekThemeColors(accentColor=");
        sb.append(this.accentColor);
        sb.append(", primaryBgColor=");
        sb.append(this.primaryBgColor);
        sb.append(", secondaryBgColor=");
        sb.append(this.secondaryBgColor);
        sb.append(", tertiaryBgColor=");
        sb.append(this.tertiaryBgColor);
        sb.append(", primaryTextColor=");
        sb.append(this.primaryTextColor);
        sb.append(", primaryTextColorInverse=");
        sb.append(this.primaryTextColorInverse);
        sb.append(", lineColor=");
        return sb.append(this.lineColor).append(')').toString();
    }
}
