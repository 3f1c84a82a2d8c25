/*
 * Offsets an instant by whole weeks, or by months through DateTimeUtils.addMonths, working on
 * calendar fields in the named zone so the local time of day is not reset.
 */
package calendar;

import dates.DateTimeUtils;


import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

public abstract class DateOffsets {
	public static long addWeeks(int weeks, long baseDate, String timezone) {
		Intrinsics.checkNotNullParameter(timezone, "timezone");
		TimeZone timeZone = java.util.TimeZone.getTimeZone(timezone);
		Calendar calendar = Calendar.getInstance(timeZone);
		calendar.setTimeInMillis(baseDate);
		// The lenient calendar rolls an overflowing day into later months: the 28th of a 30-day
		// month plus one week gives the 5th of the next month.
		calendar.set(Calendar.DAY_OF_MONTH, weeks * 7 + calendar.get(Calendar.DAY_OF_MONTH));
		return calendar.getTimeInMillis();
	}
	
	public static long addMonths(int months, long baseDate, String zoneId) {
		TimeZone timeZone = java.util.TimeZone.getTimeZone(zoneId);
		Calendar calendar = Calendar.getInstance(timeZone);
		calendar.setTimeInMillis(baseDate);
		DateTimeUtils.addMonths(calendar, months);
		return calendar.getTimeInMillis();
	}
	
	public static long monthStartMillis(int months, long baseDate, String zoneId) {
		TimeZone timeZone = java.util.TimeZone.getTimeZone(zoneId);
		Calendar calendar = Calendar.getInstance(timeZone);
		calendar.setTimeInMillis(baseDate);
		// Moving to day 1 first makes the result the first of the target month, whatever day
		// baseDate fell on.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		DateTimeUtils.addMonths(calendar, months);
		return calendar.getTimeInMillis();
	}
	public static final int ZERO = 0;
	
	static {
		new SimpleDateFormat("yyyyMMddHHmmss");
	}
}
