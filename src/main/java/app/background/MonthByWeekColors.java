/*
 * Immutable bundle of sixteen int colors for a month-by-week view. It covers the header, the
 * day-of-week row, week numbers, primary and secondary month backgrounds, weekday, Saturday,
 * Sunday and holiday colors, event text, lines and today's highlight. equals compares all sixteen
 * fields one by one, hashCode folds them in the same declaration order, and toString prints them
 * all. A new field must be added to the constructor and to all three methods, or equal objects may
 * hash or print differently.
 */
package app.background;

public final class MonthByWeekColors {
    /**
     * Colors are kept as raw ints exactly as given; nothing here checks their range or alpha.
     */
    public final int headerColor;
    public final int headerTextColor;
    public final int dayOfWeekTextColor;
    public final int dayOfWeekBgColor;
    public final int weekNumberTextColor;
    public final int weekNumberBgColor;
    public final int primaryMonthBgColor;
    public final int secondaryMonthBgColor;
    public final int weekdayColor;
    public final int saturdayColor;
    public final int sundayColor;
    public final int holidayColor;
    public final int allDayEventTextColor;
    public final int timedEventTextColor;
    public final int lineColor;
    public final int todayHighlightColor;

    /**
     * All sixteen parameters are ints taken positionally in field order. Swapping two of them
     * still compiles, so callers must match this order exactly.
     */
    public MonthByWeekColors(int headerColor, int headerTextColor, int dayOfWeekTextColor, int dayOfWeekBgColor, int weekNumberTextColor, int weekNumberBgColor, int primaryMonthBgColor, int secondaryMonthBgColor, int weekdayColor, int saturdayColor, int sundayColor, int holidayColor, int allDayEventTextColor, int timedEventTextColor, int lineColor, int todayHighlightColor) {
        this.headerColor = headerColor;
        this.headerTextColor = headerTextColor;
        this.dayOfWeekTextColor = dayOfWeekTextColor;
        this.dayOfWeekBgColor = dayOfWeekBgColor;
        this.weekNumberTextColor = weekNumberTextColor;
        this.weekNumberBgColor = weekNumberBgColor;
        this.primaryMonthBgColor = primaryMonthBgColor;
        this.secondaryMonthBgColor = secondaryMonthBgColor;
        this.weekdayColor = weekdayColor;
        this.saturdayColor = saturdayColor;
        this.sundayColor = sundayColor;
        this.holidayColor = holidayColor;
        this.allDayEventTextColor = allDayEventTextColor;
        this.timedEventTextColor = timedEventTextColor;
        this.lineColor = lineColor;
        this.todayHighlightColor = todayHighlightColor;
    }

    /**
     * Checks identity, then type, then each field in declaration order, and returns false at the
     * first mismatch. null fails the instanceof test.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MonthByWeekColors)) {
            return false;
        }
        MonthByWeekColors other = (MonthByWeekColors) o;
        if (headerColor != other.headerColor) {
            return false;
        }
        if (headerTextColor != other.headerTextColor) {
            return false;
        }
        if (dayOfWeekTextColor != other.dayOfWeekTextColor) {
            return false;
        }
        if (dayOfWeekBgColor != other.dayOfWeekBgColor) {
            return false;
        }
        if (weekNumberTextColor != other.weekNumberTextColor) {
            return false;
        }
        if (weekNumberBgColor != other.weekNumberBgColor) {
            return false;
        }
        if (primaryMonthBgColor != other.primaryMonthBgColor) {
            return false;
        }
        if (secondaryMonthBgColor != other.secondaryMonthBgColor) {
            return false;
        }
        if (weekdayColor != other.weekdayColor) {
            return false;
        }
        if (saturdayColor != other.saturdayColor) {
            return false;
        }
        if (sundayColor != other.sundayColor) {
            return false;
        }
        if (holidayColor != other.holidayColor) {
            return false;
        }
        if (allDayEventTextColor != other.allDayEventTextColor) {
            return false;
        }
        if (timedEventTextColor != other.timedEventTextColor) {
            return false;
        }
        if (lineColor != other.lineColor) {
            return false;
        }
        return todayHighlightColor == other.todayHighlightColor;
    }

    /**
     * Starts from headerColor and applies h = h*31 + next for each later field, with int overflow
     * wrapping. If every color is 0 except todayHighlightColor = 5, each step yields 0 until the
     * last, so the hash is 5.
     */
    @Override
    public final int hashCode() {
        return ((((((((((((((headerColor * 31 + headerTextColor) * 31 + dayOfWeekTextColor) * 31 + dayOfWeekBgColor) * 31 + weekNumberTextColor) * 31 + weekNumberBgColor) * 31 + primaryMonthBgColor) * 31 + secondaryMonthBgColor) * 31 + weekdayColor) * 31 + saturdayColor) * 31 + sundayColor) * 31 + holidayColor) * 31 + allDayEventTextColor) * 31 + timedEventTextColor) * 31 + lineColor) * 31 + todayHighlightColor;
    }

    /**
     * The text starts with CustomColors( rather than the class name. It then lists all sixteen
     * name=value pairs in declaration order, each color printed as a signed decimal int.
     */
    @Override
    public final String toString() {
        return new StringBuilder("CustomColors(headerColor=").append(headerColor).append(", headerTextColor=").append(headerTextColor)
                .append(", dayOfWeekTextColor=").append(dayOfWeekTextColor).append(", dayOfWeekBgColor=").append(dayOfWeekBgColor)
                .append(", weekNumberTextColor=").append(weekNumberTextColor).append(", weekNumberBgColor=").append(weekNumberBgColor)
                .append(", primaryMonthBgColor=").append(primaryMonthBgColor).append(", secondaryMonthBgColor=").append(secondaryMonthBgColor)
                .append(", weekdayColor=").append(weekdayColor).append(", saturdayColor=").append(saturdayColor).append(", sundayColor=")
                .append(sundayColor).append(", holidayColor=").append(holidayColor).append(", allDayEventTextColor=").append(allDayEventTextColor)
                .append(", timedEventTextColor=").append(timedEventTextColor).append(", lineColor=").append(lineColor)
                .append(", todayHighlightColor=").append(todayHighlightColor).append(')').toString();
    }
}
