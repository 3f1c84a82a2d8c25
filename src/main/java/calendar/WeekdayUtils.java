/*
 * Turns comma-separated two-letter weekday codes into a ByDayList of localized short names and
 * codes. It looks them up in a per-language cache of seven Day entries built from CalendarUtils
 * weekday names. appendParam writes key=value; pairs, for example "A=1;".
 */
package calendar;

import app.calendar2.ByDayList;
import app.calendar2.Day;



import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public abstract class WeekdayUtils {
	/** 以 key=value; 的形式把参数追加到构建器. */
	public static void appendParam(StringBuilder out, String key, String value) {
		out.append(key);
		out.append("=");
		out.append(value);
		out.append(";");
	}
	
	/** 将逗号分隔的工作日代码转换为 {@link ByDayList}数据类. */
	public static ByDayList parseWeekdays(String weekdaysString) {
		// An empty string gives null, and a null string throws on length().
		if (weekdaysString.length() == 0) {
			return null;
		}
		// Tokens are not trimmed and matching is case-sensitive, so " TU" and "tu" match nothing.
		// Unknown codes are dropped and duplicates are kept. "MO,XX,FR" gives value "MO,FR", with
		// the short names of Monday and Friday joined by ", ".
		Iterable<String> split = kotlin.text.StringsKt.split(weekdaysString, new String[]{","}, false, 0);
		ArrayList<String> shortWeekdays = new ArrayList<>();
		ArrayList<String> weekdayValues = new ArrayList<>();
		
		Iterator<String> it2 = split.iterator();
		while (it2.hasNext()) {
			String next = it2.next();
			List<Day> localizedWeekdays = getLocalizedWeekdays();
			Day found = null;
			Iterator<Day> iterator = localizedWeekdays.iterator();
			while (true) {
				if (!iterator.hasNext()) break;
				Day day = iterator.next();
				if (Intrinsics.areEqual(day.value, next)) {
					found = day;
					break;
				}
			}
			if (found == null) {
			} else {
				shortWeekdays.add(found.shortText);
				weekdayValues.add(found.value);
			}
		}
		String shortText = String.join(", ", shortWeekdays);
		String value = String.join(",", weekdayValues);
		return new ByDayList(shortText, value, shortWeekdays);
	}
	
	/** 获取用户语言的星期列表 */
	public static List<Day> getLocalizedWeekdays() {
		String language = Locale.getDefault().getLanguage();
		Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");
		// Keyed by language only, so locales that share a language share names; entries are never
		// removed.
		Object obj = weekdayCache.get(language);
		if (obj == null) {
			ArrayList<Day> weekdays = new ArrayList<>();
			int dayNumber = 1;
			// dayNumber runs 1 to 7, which is Calendar.SUNDAY to SATURDAY in the same order as
			// WEEKDAY_CODES from "SU". Each code therefore gets its own day's abbreviated and full
			// names.
			for (int i = 0; i < 7; i++) {
				String value = WEEKDAY_CODES[i];
				String shortText = CalendarUtils.getWeekdayName(dayNumber, true);
				String shortText2 = CalendarUtils.getWeekdayName(dayNumber, false);
				weekdays.add(new Day(shortText, shortText2, value));
				dayNumber = dayNumber == 7 ? 1 : dayNumber + 1;
			}
			obj = weekdays;
			weekdayCache.put(language, weekdays);
		}
		return (List) obj;
	}
	
	public static final String[] WEEKDAY_CODES = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};
	public static final HashMap<String, List<Day>> weekdayCache = new HashMap<>();
}
