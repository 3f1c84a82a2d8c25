package app.calendar2;

/**
 * Formats a time range for display, as android.text.format.DateUtils.formatDateRange does with
 * the given DateUtils flags, in the time zone named by timeZone.
 */
public interface ViewStore {
    String format(long startMillis, long endMillis, String timeZone, int flags);
}
