// Stand-in for the Android host's calendar provider (com.android.providers.calendar), which Robolectric
// does not have: expands an event's RRULE / RDATE / EXDATE into instance start times, the way the
// provider fills its Instances table. Used only by CalendarProvider in this folder.
package com.android.providers.calendar;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * RFC 5545 recurrence expansion for FREQ DAILY / WEEKLY / MONTHLY / YEARLY with INTERVAL, COUNT,
 * UNTIL, BYDAY (with or without an ordinal such as 2MO or -1FR), BYMONTHDAY (negative counts from
 * the month's end), BYMONTH, BYSETPOS and WKST, plus RDATE and EXDATE lists. Occurrences keep
 * the wall-clock time of DTSTART in the event's zone (UTC for all-day events), so they follow
 * daylight-saving changes as on a device.
 */
final class RecurrenceExpander {
    /** Upper bound on recurrence periods walked for one event, against runaway rules. */
    private static final int MAX_PERIODS = 400000;

    private RecurrenceExpander() {
    }

    /** A rule that cannot be read; the provider refuses such events like Android's does. */
    static final class BadRuleException extends IllegalArgumentException {
        BadRuleException(String message) {
            super(message);
        }
    }

    /**
     * Start times (epoch millis) of the occurrences whose start is at most rangeEnd and whose
     * start + durationMillis is at least rangeBegin.
     */
    static List<Long> expand(long dtstart, ZoneId zone, String rrule, String rdate, String exdate,
                             long durationMillis, long rangeBegin, long rangeEnd) {
        TreeSet<Long> starts = new TreeSet<>();
        Set<Long> excluded = new HashSet<>(parseDateList(exdate, zone));
        if (rrule != null && !rrule.trim().isEmpty()) {
            for (String rule : rrule.split("\n")) {
                if (!rule.trim().isEmpty()) {
                    expandRule(dtstart, zone, rule.trim(), durationMillis, rangeBegin, rangeEnd, starts);
                }
            }
        }
        if (rdate != null && !rdate.trim().isEmpty()) {
            // RDATE adds occurrences; DTSTART itself is the first one in that case.
            starts.add(dtstart);
            starts.addAll(parseDateList(rdate, zone));
        }
        List<Long> result = new ArrayList<>();
        for (Long start : starts) {
            if (excluded.contains(start)) continue;
            if (start <= rangeEnd && start + durationMillis >= rangeBegin) result.add(start);
        }
        return result;
    }

    /** Checks that a rule string can be read (FREQ given and known, numbers numeric). */
    static void validate(String rrule) {
        for (String rule : rrule.split("\n")) {
            if (!rule.trim().isEmpty()) Rule.parse(rule.trim());
        }
    }

    private static void expandRule(long dtstart, ZoneId zone, String text, long durationMillis,
                                   long rangeBegin, long rangeEnd, Set<Long> out) {
        Rule rule = Rule.parse(text);
        ZonedDateTime first = ZonedDateTime.ofInstant(java.time.Instant.ofEpochMilli(dtstart), zone);
        LocalDate startDate = first.toLocalDate();
        LocalTime time = first.toLocalTime();
        Long until = rule.until == null ? null : parseUntil(rule.until, zone, time);
        int count = 0;
        for (int k = 0; k < MAX_PERIODS; k++) {
            LocalDate periodStart;
            List<LocalDate> candidates;
            switch (rule.freq) {
                case "DAILY": {
                    periodStart = startDate.plusDays((long) k * rule.interval);
                    candidates = new ArrayList<>();
                    if (rule.matchesDailyFilters(periodStart)) candidates.add(periodStart);
                    break;
                }
                case "WEEKLY": {
                    LocalDate weekStart = startDate.with(TemporalAdjusters.previousOrSame(rule.wkst));
                    periodStart = weekStart.plusWeeks((long) k * rule.interval);
                    candidates = new ArrayList<>();
                    for (int d = 0; d < 7; d++) {
                        LocalDate day = periodStart.plusDays(d);
                        boolean dayMatches = rule.byDay.isEmpty()
                                ? day.getDayOfWeek() == startDate.getDayOfWeek()
                                : rule.hasWeekday(day.getDayOfWeek());
                        if (dayMatches && (rule.byMonth.isEmpty() || rule.byMonth.contains(day.getMonthValue()))) {
                            candidates.add(day);
                        }
                    }
                    break;
                }
                case "MONTHLY": {
                    YearMonth ym = YearMonth.from(startDate).plusMonths((long) k * rule.interval);
                    periodStart = ym.atDay(1);
                    candidates = new ArrayList<>();
                    if (rule.byMonth.isEmpty() || rule.byMonth.contains(ym.getMonthValue())) {
                        candidates.addAll(rule.daysInMonth(ym, startDate.getDayOfMonth()));
                    }
                    candidates = rule.applySetPos(candidates);
                    break;
                }
                default: { // YEARLY
                    int year = startDate.getYear() + k * rule.interval;
                    periodStart = LocalDate.of(year, 1, 1);
                    TreeSet<LocalDate> days = new TreeSet<>();
                    if (!rule.byMonth.isEmpty()) {
                        for (int month : rule.byMonth) {
                            days.addAll(rule.daysInMonth(YearMonth.of(year, month), startDate.getDayOfMonth()));
                        }
                    } else if (!rule.byDay.isEmpty() && rule.byMonthDay.isEmpty()) {
                        days.addAll(rule.weekdaysInYear(year));
                    } else if (!rule.byMonthDay.isEmpty()) {
                        for (int month = 1; month <= 12; month++) {
                            days.addAll(rule.daysInMonth(YearMonth.of(year, month), startDate.getDayOfMonth()));
                        }
                    } else {
                        YearMonth ym = YearMonth.of(year, startDate.getMonthValue());
                        if (ym.isValidDay(startDate.getDayOfMonth())) days.add(ym.atDay(startDate.getDayOfMonth()));
                    }
                    candidates = rule.applySetPos(new ArrayList<>(days));
                    break;
                }
            }
            if (periodStart.atStartOfDay(zone).toInstant().toEpochMilli() > rangeEnd) return;
            for (LocalDate day : candidates) {
                long start = ZonedDateTime.of(day, time, zone).toInstant().toEpochMilli();
                if (start < dtstart) continue;
                if (until != null && start > until) return;
                count++;
                if (start <= rangeEnd && start + durationMillis >= rangeBegin) out.add(start);
                if (rule.count > 0 && count >= rule.count) return;
                if (start > rangeEnd) return;
            }
        }
    }

    /** UNTIL is inclusive: a date-only value allows occurrences on that whole day. */
    private static long parseUntil(String value, ZoneId zone, LocalTime time) {
        String v = value.trim();
        if (v.length() == 8) {
            LocalDate date = parseDate(v);
            return ZonedDateTime.of(date, LocalTime.MAX, zone).toInstant().toEpochMilli();
        }
        return parseDateTime(v, zone);
    }

    /**
     * Reads a comma-separated RDATE / EXDATE value, optionally led by "TZID;" as the calendar
     * provider stores it ("America/New_York;20240105T090000,20240112T090000"); a trailing Z means
     * UTC, date-only values are midnight in the zone.
     */
    static List<Long> parseDateList(String value, ZoneId zone) {
        List<Long> list = new ArrayList<>();
        if (value == null || value.trim().isEmpty()) return list;
        for (String line : value.split("\n")) {
            String text = line.trim();
            ZoneId listZone = zone;
            int semicolon = text.indexOf(';');
            if (semicolon >= 0) {
                String tz = text.substring(0, semicolon);
                if (tz.startsWith("TZID=")) tz = tz.substring(5);
                try {
                    listZone = ZoneId.of(tz);
                } catch (Exception ignored) {
                }
                text = text.substring(semicolon + 1);
            }
            for (String item : text.split(",")) {
                if (!item.trim().isEmpty()) list.add(parseDateTime(item.trim(), listZone));
            }
        }
        return list;
    }

    private static long parseDateTime(String v, ZoneId zone) {
        if (v.length() == 8) return parseDate(v).atStartOfDay(zone).toInstant().toEpochMilli();
        boolean utc = v.endsWith("Z");
        String body = utc ? v.substring(0, v.length() - 1) : v;
        if (body.length() != 15 || body.charAt(8) != 'T') throw new BadRuleException("Bad date-time: " + v);
        LocalDateTime ldt = LocalDateTime.of(parseDate(body.substring(0, 8)),
                LocalTime.of(num(body.substring(9, 11)), num(body.substring(11, 13)), num(body.substring(13, 15))));
        return (utc ? ldt.atZone(ZoneOffset.UTC) : ldt.atZone(zone)).toInstant().toEpochMilli();
    }

    private static LocalDate parseDate(String v) {
        return LocalDate.of(num(v.substring(0, 4)), num(v.substring(4, 6)), num(v.substring(6, 8)));
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.startsWith("+") ? s.substring(1) : s);
        } catch (NumberFormatException e) {
            throw new BadRuleException("Bad number: " + s);
        }
    }

    /**
     * RFC 2445 duration ("P3600S", "PT1H", "P1D", "P1W", "-P15M") in millis; as on Android, H, M
     * and S are also read without the T, and a day is 24 hours.
     */
    static long parseDuration(String text) {
        if (text == null || text.trim().isEmpty()) return 0;
        String s = text.trim();
        int sign = 1;
        int i = 0;
        if (s.charAt(0) == '-') {
            sign = -1;
            i++;
        } else if (s.charAt(0) == '+') {
            i++;
        }
        if (i >= s.length() || s.charAt(i) != 'P') throw new BadRuleException("Bad duration: " + text);
        i++;
        long millis = 0;
        long n = 0;
        for (; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= '0' && c <= '9') {
                n = n * 10 + (c - '0');
            } else {
                switch (c) {
                    case 'W': millis += n * 7L * 86400000L; break;
                    case 'D': millis += n * 86400000L; break;
                    case 'H': millis += n * 3600000L; break;
                    case 'M': millis += n * 60000L; break;
                    case 'S': millis += n * 1000L; break;
                    case 'T': break;
                    default: throw new BadRuleException("Bad duration: " + text);
                }
                n = 0;
            }
        }
        return sign * millis;
    }

    /** One RRULE line, parsed. */
    private static final class Rule {
        String freq;
        int interval = 1;
        int count;
        String until;
        DayOfWeek wkst = DayOfWeek.MONDAY;
        /** BYDAY entries: weekday and ordinal (0 when none). */
        final List<int[]> byDay = new ArrayList<>();
        final List<Integer> byMonthDay = new ArrayList<>();
        final List<Integer> byMonth = new ArrayList<>();
        final List<Integer> bySetPos = new ArrayList<>();

        static Rule parse(String text) {
            Rule rule = new Rule();
            Map<String, String> parts = new HashMap<>();
            String body = text.startsWith("RRULE:") ? text.substring(6) : text;
            for (String part : body.split(";")) {
                int eq = part.indexOf('=');
                // Parts without an equals sign are skipped, a repeated part silently overwrites
                // the earlier one, and every part name not read below is dropped without error.
                // Android's EventRecurrence parser instead throws on a part given twice and on an
                // unknown name that does not start with X-. It also reads parts such as BYHOUR,
                // BYYEARDAY and BYWEEKNO, which have no effect here.
                if (eq > 0) parts.put(part.substring(0, eq).trim().toUpperCase(), part.substring(eq + 1).trim());
            }
            rule.freq = parts.get("FREQ");
            if (rule.freq == null) throw new BadRuleException("No FREQ in " + text);
            rule.freq = rule.freq.toUpperCase();
            // Only these four frequencies are accepted. Android's parser also accepts SECONDLY,
            // MINUTELY and HOURLY, which this stub rejects as unsupported.
            if (!rule.freq.equals("DAILY") && !rule.freq.equals("WEEKLY") && !rule.freq.equals("MONTHLY")
                    && !rule.freq.equals("YEARLY")) {
                throw new BadRuleException("Unsupported FREQ in " + text);
            }
            if (parts.containsKey("INTERVAL")) rule.interval = Math.max(1, num(parts.get("INTERVAL")));
            if (parts.containsKey("COUNT")) rule.count = num(parts.get("COUNT"));
            rule.until = parts.get("UNTIL");
            if (parts.containsKey("WKST")) rule.wkst = weekday(parts.get("WKST"));
            if (parts.containsKey("BYDAY")) {
                for (String d : parts.get("BYDAY").split(",")) {
                    d = d.trim();
                    if (d.length() < 2) throw new BadRuleException("Bad BYDAY in " + text);
                    String ordinal = d.substring(0, d.length() - 2);
                    rule.byDay.add(new int[]{weekday(d.substring(d.length() - 2)).getValue(),
                            ordinal.isEmpty() ? 0 : num(ordinal)});
                }
            }
            if (parts.containsKey("BYMONTHDAY")) {
                for (String d : parts.get("BYMONTHDAY").split(",")) rule.byMonthDay.add(num(d.trim()));
            }
            if (parts.containsKey("BYMONTH")) {
                for (String d : parts.get("BYMONTH").split(",")) rule.byMonth.add(num(d.trim()));
            }
            if (parts.containsKey("BYSETPOS")) {
                for (String d : parts.get("BYSETPOS").split(",")) rule.bySetPos.add(num(d.trim()));
            }
            return rule;
        }

        private static DayOfWeek weekday(String code) {
            switch (code.toUpperCase()) {
                case "MO": return DayOfWeek.MONDAY;
                case "TU": return DayOfWeek.TUESDAY;
                case "WE": return DayOfWeek.WEDNESDAY;
                case "TH": return DayOfWeek.THURSDAY;
                case "FR": return DayOfWeek.FRIDAY;
                case "SA": return DayOfWeek.SATURDAY;
                case "SU": return DayOfWeek.SUNDAY;
                default: throw new BadRuleException("Bad weekday: " + code);
            }
        }

        boolean hasWeekday(DayOfWeek day) {
            for (int[] d : byDay) {
                if (d[0] == day.getValue()) return true;
            }
            return false;
        }

        boolean matchesDailyFilters(LocalDate day) {
            if (!byMonth.isEmpty() && !byMonth.contains(day.getMonthValue())) return false;
            if (!byDay.isEmpty() && !hasWeekday(day.getDayOfWeek())) return false;
            if (!byMonthDay.isEmpty()) {
                int len = day.lengthOfMonth();
                boolean found = false;
                for (int md : byMonthDay) {
                    int resolved = md > 0 ? md : len + 1 + md;
                    if (resolved == day.getDayOfMonth()) found = true;
                }
                return found;
            }
            return true;
        }

        /** Days of a month that BYMONTHDAY and BYDAY select; with neither, the DTSTART day. */
        List<LocalDate> daysInMonth(YearMonth ym, int defaultDay) {
            TreeSet<LocalDate> monthDays = null;
            if (!byMonthDay.isEmpty()) {
                monthDays = new TreeSet<>();
                for (int md : byMonthDay) {
                    int resolved = md > 0 ? md : ym.lengthOfMonth() + 1 + md;
                    if (resolved >= 1 && ym.isValidDay(resolved)) monthDays.add(ym.atDay(resolved));
                }
            }
            TreeSet<LocalDate> weekDays = null;
            if (!byDay.isEmpty()) {
                weekDays = new TreeSet<>();
                for (int[] d : byDay) {
                    List<LocalDate> all = new ArrayList<>();
                    for (LocalDate day = ym.atDay(1); !day.isAfter(ym.atEndOfMonth()); day = day.plusDays(1)) {
                        if (day.getDayOfWeek().getValue() == d[0]) all.add(day);
                    }
                    addOrdinal(weekDays, all, d[1]);
                }
            }
            TreeSet<LocalDate> result;
            if (monthDays != null && weekDays != null) {
                monthDays.retainAll(weekDays);
                result = monthDays;
            } else if (monthDays != null) {
                result = monthDays;
            } else if (weekDays != null) {
                result = weekDays;
            } else {
                result = new TreeSet<>();
                if (ym.isValidDay(defaultDay)) result.add(ym.atDay(defaultDay));
            }
            return new ArrayList<>(result);
        }

        /** BYDAY in a yearly rule without BYMONTH: ordinals count within the year. */
        List<LocalDate> weekdaysInYear(int year) {
            TreeSet<LocalDate> days = new TreeSet<>();
            for (int[] d : byDay) {
                List<LocalDate> all = new ArrayList<>();
                for (LocalDate day = LocalDate.of(year, 1, 1); day.getYear() == year; day = day.plusDays(1)) {
                    if (day.getDayOfWeek().getValue() == d[0]) all.add(day);
                }
                addOrdinal(days, all, d[1]);
            }
            return new ArrayList<>(days);
        }

        private static void addOrdinal(Set<LocalDate> into, List<LocalDate> all, int ordinal) {
            if (ordinal == 0) {
                into.addAll(all);
            } else if (ordinal > 0 && ordinal <= all.size()) {
                into.add(all.get(ordinal - 1));
            } else if (ordinal < 0 && -ordinal <= all.size()) {
                into.add(all.get(all.size() + ordinal));
            }
        }

        List<LocalDate> applySetPos(List<LocalDate> days) {
            if (bySetPos.isEmpty()) return days;
            TreeSet<LocalDate> picked = new TreeSet<>();
            for (int pos : bySetPos) {
                if (pos > 0 && pos <= days.size()) picked.add(days.get(pos - 1));
                else if (pos < 0 && -pos <= days.size()) picked.add(days.get(days.size() + pos));
            }
            return new ArrayList<>(picked);
        }
    }
}
