package rrule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import recurrence.RecurrenceRule;

/**
 * Mutable RFC 5545 RRULE: parse(String) reads "FREQ=WEEKLY;BYDAY=MO,2TU;..." (an "RRULE:" prefix is
 * allowed) into the fields below, callers change fields, and toString() writes the rule back.
 * frequency is 1 SECONDLY ... 4 DAILY, 5 WEEKLY, 6 MONTHLY, 7 YEARLY; weekStart and byDay use the
 * day flags of RecurrenceRule (65536 SU ... 4194304 SA, 0 = not set); byDayNum holds each day's
 * ordinal (0 = every such day, -1 = the last). Parts this class does not model (BYSETPOS, BYHOUR
 * ...) are kept as written and put back by toString().
 */
public class RecurrenceBuilder {
    /** Start of the series; AdLoader.buildRecurrenceRule takes the rule's start and zone from it. */
    public Calendar startCalendar;
    public int frequency;
    public String until;
    public int count;
    public int interval;
    public int weekStart;
    public int[] byDay;
    public int[] byDayNum;
    public int byDayCount;
    public int[] byMonthDay;
    public int byMonthDayCount;
    public int[] byMonth;
    public int byMonthCount;
    private final List<String> otherParts = new ArrayList<>();

    /** Replaces every field with what rule says; throws IllegalArgumentException on a malformed part. */
    public void parse(String rule) {
        frequency = 0; until = null; count = 0; interval = 0; weekStart = 0;
        byDay = null; byDayNum = null; byDayCount = 0; byMonthDay = null; byMonthDayCount = 0;
        byMonth = null; byMonthCount = 0;
        otherParts.clear();
        if (rule.regionMatches(true, 0, "RRULE:", 0, 6)) {
            rule = rule.substring(6);
        }
        for (String part : rule.split(";")) {
            if (part.isEmpty()) {
                continue;
            }
            int equals = part.indexOf('=');
            if (equals <= 0) {
                throw new IllegalArgumentException("bad RRULE part: " + part);
            }
            String key = part.substring(0, equals).toUpperCase(java.util.Locale.ROOT);
            String value = part.substring(equals + 1);
            switch (key) {
                case "FREQ":
                    frequency = java.util.Arrays.asList(RecurrenceRule.FREQ_NAMES).indexOf(value.toUpperCase(java.util.Locale.ROOT));
                    if (frequency <= 0) {
                        throw new IllegalArgumentException("bad FREQ: " + value);
                    }
                    break;
                case "UNTIL": until = value; break;
                case "COUNT": count = Integer.parseInt(value); break;
                case "INTERVAL": interval = Integer.parseInt(value); break;
                case "WKST": weekStart = dayFlag(value); break;
                case "BYDAY": {
                    String[] days = value.split(",");
                    byDay = new int[days.length];
                    byDayNum = new int[days.length];
                    for (int i = 0; i < days.length; i++) {
                        String day = days[i].trim();
                        // An ordinal such as "2", "+1" or "-1" may stand before the two-letter code.
                        byDay[i] = dayFlag(day.substring(day.length() - 2));
                        String ordinal = day.substring(0, day.length() - 2);
                        byDayNum[i] = ordinal.isEmpty() ? 0 : Integer.parseInt(ordinal.startsWith("+") ? ordinal.substring(1) : ordinal);
                    }
                    byDayCount = days.length;
                    break;
                }
                case "BYMONTHDAY": byMonthDay = parseInts(value); byMonthDayCount = byMonthDay.length; break;
                case "BYMONTH": byMonth = parseInts(value); byMonthCount = byMonth.length; break;
                default: otherParts.add(part);
            }
        }
    }

    private static int[] parseInts(String value) {
        String[] items = value.split(",");
        int[] ints = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            String item = items[i].trim();
            ints[i] = Integer.parseInt(item.startsWith("+") ? item.substring(1) : item);
        }
        return ints;
    }

    private static int dayFlag(String code) {
        int index = java.util.Arrays.asList(RecurrenceRule.DAY_CODES).indexOf(code.toUpperCase(java.util.Locale.ROOT));
        if (index < 0) {
            throw new IllegalArgumentException("bad day: " + code);
        }
        return RecurrenceRule.WEEKDAYS[index];
    }

    private static void appendInts(StringBuilder sb, String key, int[] ints, int count) {
        if (count > 0) {
            sb.append(';').append(key).append('=');
            for (int i = 0; i < count; i++) {
                sb.append(i > 0 ? "," : "").append(ints[i]);
            }
        }
    }

    /** The rule as RRULE text, e.g. "FREQ=MONTHLY;COUNT=3;INTERVAL=2;BYDAY=-1FR". */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("FREQ=").append(RecurrenceRule.FREQ_NAMES[frequency]);
        if (until != null && !until.isEmpty()) {
            sb.append(";UNTIL=").append(until);
        }
        if (count > 0) {
            sb.append(";COUNT=").append(count);
        }
        if (interval > 0) {
            sb.append(";INTERVAL=").append(interval);
        }
        if (weekStart != 0) {
            sb.append(";WKST=").append(RecurrenceRule.dayCode(weekStart));
        }
        if (byDayCount > 0) {
            sb.append(";BYDAY=");
            for (int i = 0; i < byDayCount; i++) {
                sb.append(i > 0 ? "," : "").append(byDayNum != null && byDayNum[i] != 0 ? String.valueOf(byDayNum[i]) : "").append(RecurrenceRule.dayCode(byDay[i]));
            }
        }
        appendInts(sb, "BYMONTHDAY", byMonthDay, byMonthDayCount);
        appendInts(sb, "BYMONTH", byMonth, byMonthCount);
        for (String part : otherParts) {
            sb.append(';').append(part);
        }
        return sb.toString();
    }
}
