package app.calendar.parse;

/**
 * A month found in quick-add text: month is its index (0 = January) and suffix the short month
 * name as written, or null when none was found.
 */
public final class MonthInfo {
    public int month;
    public String suffix;
}
