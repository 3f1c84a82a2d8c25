/*
 * Immutable bundle of eleven int colour values for the header, day-of-week row, hour column,
 * primary and secondary backgrounds, grid lines, today highlight and event text. It implements no
 * action or event interface and serves as a plain value: equality compares all eleven ints one by
 * one, and the hash folds them in declaration order. The constructor takes the colours in that
 * same order, so positional callers must keep to it; swapping two int arguments compiles but
 * yields a different value.
 */
package app.calendar.action;

public final class CustomColors {
    public final int headerColor;
    public final int headerTextColor;
    public final int dayOfWeekTextColor;
    public final int dayOfWeekBgColor;
    public final int hourTextColor;
    public final int hourBgColor;
    public final int primaryBgColor;
    public final int secondaryBgColor;
    public final int lineColor;
    public final int todayHighlightColor;
    public final int eventTextColor;

    public CustomColors(int headerColor,
                        int headerTextColor,
                        int dayOfWeekTextColor,
                        int dayOfWeekBgColor,
                        int hourTextColor,
                        int hourBgColor,
                        int primaryBgColor,
                        int secondaryBgColor,
                        int lineColor,
                        int todayHighlightColor,
                        int eventTextColor) {
        this.headerColor = headerColor;
        this.headerTextColor = headerTextColor;
        this.dayOfWeekTextColor = dayOfWeekTextColor;
        this.dayOfWeekBgColor = dayOfWeekBgColor;
        this.hourTextColor = hourTextColor;
        this.hourBgColor = hourBgColor;
        this.primaryBgColor = primaryBgColor;
        this.secondaryBgColor = secondaryBgColor;
        this.lineColor = lineColor;
        this.todayHighlightColor = todayHighlightColor;
        this.eventTextColor = eventTextColor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CustomColors)) return false;

        CustomColors that = (CustomColors) other;

        // Comparison stops at the first differing colour; the order of these checks affects only
        // speed, never the result.
        if (this.headerColor != that.headerColor) return false;
        if (this.headerTextColor != that.headerTextColor) return false;
        if (this.dayOfWeekTextColor != that.dayOfWeekTextColor) return false;
        if (this.dayOfWeekBgColor != that.dayOfWeekBgColor) return false;
        if (this.hourTextColor != that.hourTextColor) return false;
        if (this.hourBgColor != that.hourBgColor) return false;
        if (this.primaryBgColor != that.primaryBgColor) return false;
        if (this.secondaryBgColor != that.secondaryBgColor) return false;
        if (this.lineColor != that.lineColor) return false;
        if (this.todayHighlightColor != that.todayHighlightColor) return false;
        if (this.eventTextColor != that.eventTextColor) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // Each step multiplies the running value by 31, so earlier fields carry higher powers;
        // e.g. with every colour 0 except lineColor = 1 the result is 1*31*31 = 961, while
        // eventTextColor = 1 alone gives 1. Products overflow and wrap as normal int arithmetic.
        result = 31 * result + this.headerColor;
        result = 31 * result + this.headerTextColor;
        result = 31 * result + this.dayOfWeekTextColor;
        result = 31 * result + this.dayOfWeekBgColor;
        result = 31 * result + this.hourTextColor;
        result = 31 * result + this.hourBgColor;
        result = 31 * result + this.primaryBgColor;
        result = 31 * result + this.secondaryBgColor;
        result = 31 * result + this.lineColor;
        result = 31 * result + this.todayHighlightColor;
        result = 31 * result + this.eventTextColor;

        return result;
    }

    @Override
    public String toString() {
        // Every field is printed in declaration order, which makes two instances easy to compare
        // in logs.
        return "CustomColors(" +
                "headerColor=" + headerColor + ", " +
                "headerTextColor=" + headerTextColor + ", " +
                "dayOfWeekTextColor=" + dayOfWeekTextColor + ", " +
                "dayOfWeekBgColor=" + dayOfWeekBgColor + ", " +
                "hourTextColor=" + hourTextColor + ", " +
                "hourBgColor=" + hourBgColor + ", " +
                "primaryBgColor=" + primaryBgColor + ", " +
                "secondaryBgColor=" + secondaryBgColor + ", " +
                "lineColor=" + lineColor + ", todayHighlightColor=" + todayHighlightColor +
                ", eventTextColor=" + eventTextColor + ')';
    }
}
