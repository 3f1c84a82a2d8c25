package datetime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date texts of calendar events: the date alone for all-day events (kept in UTC), date and time
 * otherwise.
 */
public final class DateTimeUtils {

	private DateTimeUtils() {
	}

	public static String formatDate(Calendar calendar, boolean dateOnly, boolean utc) {
		SimpleDateFormat format = new SimpleDateFormat(dateOnly ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm", Locale.US);
		format.setTimeZone(utc ? TimeZone.getTimeZone("UTC") : calendar.getTimeZone());
		return format.format(calendar.getTime());
	}
}
