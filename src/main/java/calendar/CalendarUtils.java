/*
 * Converts instants between UTC-midnight day keys and local-zone day starts, and reinterprets
 * wall-clock times across zones, all through java.util.Calendar. Day-start conversions set a
 * calendar to the right zone and hand it to utcDayMillis or dayStartMillisInZone. Zone conversions
 * go through reinterpretInTimeZone. Weekday and month names come from a DateFormatSymbols instance
 * that is cached together with the locale it was built for.
 */
package calendar;

import dates.DateTimeUtils;


import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarUtils {
	/**
	 * Read by getWeekdayName and getMonthShortName. It is rebuilt together with cachedLocale
	 * whenever Locale.getDefault() no longer equals cachedLocale.
	 */
	public static DateFormatSymbols cachedSymbols;
	public static Locale cachedLocale;
	
	static {
		Locale currentLocale = Locale.getDefault();
		cachedLocale = currentLocale;
		cachedSymbols = new DateFormatSymbols(cachedLocale);
	}
	
	/**
	 * Only a calendar whose zone ID is exactly "UTC", and that DateTimeUtils.isStartOfDay does not
	 * report as a day start, is changed. With local zone UTC+2, 23:00 UTC is 01:00 of the next
	 * local day, so the calendar ends at UTC midnight of that next day.
	 */
	public static void applyLocalTimeZone(String localTimeZone, Calendar calendar) {
		Intrinsics.checkNotNullParameter(localTimeZone, "localTimeZone");
		if (calendar == null) {
			return;
		}
		TimeZone timeZone = calendar.getTimeZone();
		if (!Intrinsics.areEqual(timeZone.getID(), "UTC")) {
			return;
		}
		if (!DateTimeUtils.isStartOfDay(calendar)) {
			// Switching the zone first makes utcDayMillis read year, month and day in the local
			// zone. Switching back afterwards leaves the caller's calendar in UTC.
			calendar.setTimeZone(java.util.TimeZone.getTimeZone(localTimeZone));
			calendar.setTimeInMillis(utcDayMillis(calendar));
			calendar.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
		}
	}
	
	/**
	 * A null zone means the default zone. The instant's date in that zone is returned as UTC
	 * midnight: 22:00 UTC in UTC+5 is 03:00 the next day, which gives that next day's UTC
	 * midnight.
	 */
	public static final long startOfDayInZone(long millis, String timeZoneOrNull) {
		TimeZone timeZone = java.util.TimeZone.getTimeZone(timeZoneOrNull == null ? TimeZone.getDefault().getID() : timeZoneOrNull);
		Calendar calendar = Calendar.getInstance(timeZone);
		calendar.setTimeInMillis(millis);
		return utcDayMillis(calendar);
	}
	
	/**
	 * This is the reverse direction: the date is read in UTC, and its midnight is taken in the
	 * given zone (the default zone when null). For 22:00 UTC with UTC+5, the result is midnight of
	 * that UTC date in UTC+5, which is 19:00 UTC of the previous day.
	 */
	public static final long startOfDayFromUtc(long utcMillis, String timeZoneOrNull) {
		Calendar calendar = new GregorianCalendar(java.util.TimeZone.getTimeZone("UTC"));
		calendar.setTimeInMillis(utcMillis);
		if (timeZoneOrNull == null) {
			timeZoneOrNull = TimeZone.getDefault().getID();
		}
		Intrinsics.checkNotNull(timeZoneOrNull);
		return dayStartMillisInZone(timeZoneOrNull, calendar);
	}
	
	public static long utcDayMillis(Calendar local) {
		Intrinsics.checkNotNullParameter(local, "local");
		// getInstance starts at the current instant, and set(year, month, day) keeps its hour,
		// minute, second and millisecond, so the clearTime step has to follow.
		Calendar utcCalendar = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
		utcCalendar.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
		DateTimeUtils.clearTime(utcCalendar);
		return utcCalendar.getTimeInMillis();
	}
	
	public static long convertTimeZone(long timeInMillis, String originalTimezone, String targetTimezone) {
		Intrinsics.checkNotNullParameter(originalTimezone, "originalTimezone");
		Intrinsics.checkNotNullParameter(targetTimezone, "targetTimezone");
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(java.util.TimeZone.getTimeZone(originalTimezone));
		calendar.setTimeInMillis(timeInMillis);
		return reinterpretInTimeZone(targetTimezone, calendar);
	}
	
	/**
	 * Keeps the wall-clock fields and swaps the zone, so the instant moves: 10:00 read in UTC+2
	 * becomes 10:00 UTC, two hours later. Fields are read before setTimeZone because get() would
	 * afterwards recompute them in the target zone. Milliseconds are zeroed because set() leaves
	 * them as they were. The passed calendar stays in the target zone.
	 */
	public static long reinterpretInTimeZone(String targetTimezone, Calendar recycle) {
		Intrinsics.checkNotNullParameter(recycle, "recycle");
		Intrinsics.checkNotNullParameter(targetTimezone, "targetTimezone");
		int year = recycle.get(Calendar.YEAR);
		int month = recycle.get(Calendar.MONTH);
		int day = recycle.get(Calendar.DAY_OF_MONTH);
		int hour = DateTimeUtils.getHour(recycle);
		int minute = DateTimeUtils.getMinute(recycle);
		int second = DateTimeUtils.getSecond(recycle);
		recycle.setTimeZone(java.util.TimeZone.getTimeZone(targetTimezone));
		recycle.set(year, month, day, hour, minute, second);
		recycle.set(Calendar.MILLISECOND, 0);
		return recycle.getTimeInMillis();
	}
	
	public static long convertTimeZoneWithCalendar(Calendar calendarOrNull, long timeInMillis, String originalTimezone, String targetTimezone) {
		Intrinsics.checkNotNullParameter(originalTimezone, "originalTimezone");
		Intrinsics.checkNotNullParameter(targetTimezone, "targetTimezone");
		// A supplied calendar is reused and mutated, and it ends up in the target zone.
		Calendar calendar = calendarOrNull != null ? calendarOrNull : Calendar.getInstance();
		calendar.setTimeZone(java.util.TimeZone.getTimeZone(originalTimezone));
		calendar.setTimeInMillis(timeInMillis);
		return reinterpretInTimeZone(targetTimezone, calendar);
	}
	
	public static long dayStartMillisInZone(String timezone, Calendar dateSource) {
		Intrinsics.checkNotNullParameter(timezone, "timezone");
		TimeZone tz = java.util.TimeZone.getTimeZone(timezone);
		Calendar calendar = Calendar.getInstance(tz);
		calendar.set(dateSource.get(Calendar.YEAR), dateSource.get(Calendar.MONTH), dateSource.get(Calendar.DAY_OF_MONTH));
		DateTimeUtils.clearTime(calendar);
		return calendar.getTimeInMillis();
	}
	
	public static String getWeekdayName(int dayOfWeek, boolean abbreviated) {
		Locale currentLocale = Locale.getDefault();
		if (!Intrinsics.areEqual(currentLocale, cachedLocale)) {
			Intrinsics.checkNotNull(currentLocale);
			cachedLocale = currentLocale;
			cachedSymbols = new DateFormatSymbols(cachedLocale);
		}
		// dayOfWeek indexes the symbol arrays directly, so it takes Calendar.SUNDAY (1) through
		// Calendar.SATURDAY (7); index 0 is not a day.
		String name = abbreviated ? cachedSymbols.getShortWeekdays()[dayOfWeek] : cachedSymbols.getWeekdays()[dayOfWeek];
		Intrinsics.checkNotNullExpressionValue(name, "get(...)");
		return name;
	}
	
	public static String getMonthShortName(int monthIndex) {
		Locale currentLocale = Locale.getDefault();
		if (!Intrinsics.areEqual(currentLocale, cachedLocale)) {
			Intrinsics.checkNotNull(currentLocale);
			cachedLocale = currentLocale;
			cachedSymbols = new DateFormatSymbols(cachedLocale);
		}
		String name = cachedSymbols.getShortMonths()[monthIndex];
		Intrinsics.checkNotNullExpressionValue(name, "get(...)");
		return name;
	}
	
	public static final int weekOfYear(int firstDayOfWeek, Calendar time, int firstWeekRule) {
		Intrinsics.checkNotNullParameter(time, "time");
		// Works on a copy in the same zone so the caller's calendar keeps its settings and time.
		Calendar calendar = Calendar.getInstance(time.getTimeZone());
		if (firstDayOfWeek == Calendar.MONDAY) {
			calendar.setFirstDayOfWeek(Calendar.MONDAY);
		}
		calendar.setTimeInMillis(time.getTimeInMillis());
		// A Sunday in a Sunday- or Saturday-start week, or a Saturday in a Saturday-start week, is
		// moved forward to the following Monday and numbered with that Monday's week.
		if (DateTimeUtils.getDayOfWeek(calendar) == Calendar.SUNDAY && (firstDayOfWeek == Calendar.SUNDAY || firstDayOfWeek == Calendar.SATURDAY)) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		} else if (DateTimeUtils.getDayOfWeek(calendar) == Calendar.SATURDAY && firstDayOfWeek == Calendar.SATURDAY) {
			calendar.add(Calendar.DAY_OF_MONTH, 2);
		}
		// Rule 1 requires four days of the new year in week one and rule 2 only one; any other
		// value keeps the locale default.
		if (firstWeekRule == 1) {
			calendar.setMinimalDaysInFirstWeek(4);
		} else if (firstWeekRule == 2) {
			calendar.setMinimalDaysInFirstWeek(1);
		}
		return calendar.get(Calendar.WEEK_OF_YEAR);
	}
}
