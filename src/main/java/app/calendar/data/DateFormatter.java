package app.calendar.data;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Formatter;
import java.util.Locale;

import org.koin.java.KoinJavaComponent;

/**
 * Formats one instant for display with android.text.format.DateUtils flags, in the time zone named
 * by timeZone, using the application Context from Koin. One shared instance.
 */
public final class DateFormatter {
    public static final DateFormatter INSTANCE = new DateFormatter();

    private DateFormatter() {
    }

    public String format(int flags, long millis, String timeZone) {
        Context context = KoinJavaComponent.get(Context.class);
        Formatter formatter = new Formatter(new StringBuilder(50), Locale.getDefault());
        return DateUtils.formatDateRange(context, formatter, millis, millis, flags, timeZone).toString();
    }

    /** Same as format. */
    public String formatDateTime(int flags, long millis, String timeZone) {
        return format(flags, millis, timeZone);
    }
}
