/*
 * Reduces lists of event instances for holiday display. selectPreferred keeps one event per title,
 * begin and end, choosing by calendar priority. filterHolidays drops events whose title is in the
 * filtered-title set stored for their calendar id, and it fills that map from HolidayFilterStore.
 * collectHolidayDates supplies the default key set.
 */
package calendar;

import app.calendar.data.HolidayFilterStore;
import app.calendar2.CalendarUtils;
import app.calendar2.EventCache;
import app.calendar2.EventInstanceView;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class HolidayUtils {
	/**
	 * Null items give null. Without calendarsRaw, a calendar's priority is its own id; otherwise a
	 * value from parsePriorities overrides it. Each item must be an EventInstanceView or the cast
	 * fails.
	 */
	public static <T> ArrayList<T> selectPreferred(String calendarsRaw, List<T> items) {
		if (items == null) {
			return null;
		}
		Map m0 = null;
		if (calendarsRaw != null) {
			m0 = CalendarUtils.parsePriorities(calendarsRaw);
		}
		Map m = m0;
		// 构建一个映射表，记录每个唯一的（名称，开始时间，结束时间）组合对应的元素列表
		LinkedHashMap<Triple, List<T>> buckets = new LinkedHashMap<>();
		for (T it : items) {
			EventInstanceView ev = (EventInstanceView) it;
			// Triple compares by value, so events with equal title, begin and end share a bucket.
			// LinkedHashMap keeps buckets in first-seen order, which becomes the result order.
			Triple key = new Triple(ev.getTitle(), ev.getBegin(), ev.getEnd());
			List<T> list = (List<T>) buckets.get(key);
			if (list == null) {
				list = new ArrayList<>();
				buckets.put(key, list);
			}
			list.add(it);
		}
		
		ArrayList<T> result = new ArrayList<>();
		
		// 处理每个最好匹配的元素，将它们添加到要返回的元素列表中
		for (List<T> group : buckets.values()) {
			// 查求每个组中日历等级最高的元素（等级数值越小，等级越高）
			T best = null;
			Iterator<T> it = group.iterator();
			if (it.hasNext()) {
				best = it.next();
				if (!it.hasNext()) {
				} else {
					EventInstanceView event = (EventInstanceView) best;
					int keyCal = event.getCalendarId();
					Integer priorityFromUser = null;
					if (m != null) {
						priorityFromUser = (Integer) m.get(keyCal);
					}
					int bestPri = priorityFromUser != null ? priorityFromUser.intValue() : keyCal;
					while (true) {
						T cur = it.next();
						EventInstanceView curEvent = (EventInstanceView) cur;
						int cid = curEvent.getCalendarId();
						Integer priorityFromUser2 = null;
						if (m != null) {
							priorityFromUser2 = (Integer) m.get(cid);
						}
						int pri = priorityFromUser2 != null ? priorityFromUser2.intValue() : cid;
						// The comparison is strict, so ties keep the earlier item. Without a map,
						// calendars 5 then 3 give the id-3 event. If the map gives calendar 5
						// priority 1, the id-5 event wins.
						if (bestPri > pri) {
							best = cur;
							bestPri = pri;
						}
						if (!it.hasNext()) break;
					}
				}
			}
			// 将该组中日历等级最高的元素添加到要返回的元素列表中
			if (best != null) {
				result.add(best);
			}
		}
		return result;
	}
	
	public static ArrayList<EventInstanceView> filterHolidays(List<EventInstanceView> events, EventCache holidaysFilter, HashMap<String, Set<String>> hFilter, Set<String> hDays) {
		Intrinsics.checkNotNullParameter(holidaysFilter, "holidaysFilter");
		// A passed map is filled in place, so the caller sees the added entries.
		HashMap<String, Set<String>> map = hFilter == null ? new HashMap<>() : hFilter;
		Set<String> days = hDays == null ? collectHolidayDates(events) : hDays;
		if (days != null) {
			for (String dayRaw : days) {
				// Each key must be decimal or parseLong throws. Its titles are stored under the
				// same string, which matches the String.valueOf(calendarId) lookup below.
				long dayKey = Long.parseLong(dayRaw);
				Set<String> titles = ((HolidayFilterStore) holidaysFilter).getFilteredTitles(dayKey);
				map.put(dayRaw, titles);
			}
		}
		if (events != null) {
			ArrayList<EventInstanceView> out = new ArrayList<>();
			for (EventInstanceView e : events) {
				// An event with no entry, or with a null entry, is kept.
				Set<String> rules = map.get(String.valueOf(e.getCalendarId()));
				if (rules == null || !CollectionsKt.contains(rules, e.getTitle())) {
					out.add(e);
				}
			}
			return out;
		}
		return null;
	}
	
	/**
	 * Collects the ids of calendars whose name matches "holiday", ignoring case.
	 */
	public static Set<String> collectHolidayDates(List<EventInstanceView> events) {
		// A list with no matching owner account also gives null rather than an empty set; the
		// match ignores case.
		if (events == null) return null;
		HashSet<String> s = null;
		for (EventInstanceView e : events) {
			// No event carries its calendar's display name; the calendar's owner account names a
			// holiday calendar (as the holiday filter's HolidayCalendarLoader finds them).
			String calendarName = e.getOwnerAccount();
			if (calendarName != null && StringsKt.contains(calendarName, "holiday", true)) {
				if (s == null) s = new HashSet<>();
				s.add(String.valueOf(e.getCalendarId()));
			}
		}
		return s;
	}
}
