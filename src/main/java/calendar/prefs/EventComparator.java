/*
 * Orders EventInstanceView objects in three stages, moving on only while the current stage ties.
 * First it compares start days clamped up to a minimum day. Next it applies optional calendar
 * ranks. Last it walks the sort criteria in list order: begin, end, title or duration, each
 * ascending or descending.
 */
package calendar.prefs;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.calendar2.EventInstanceView;

import sorting.SortCriteria;
import sorting.SortDirection;

/**
 * Comparator for arranging calendar events by calendar priority, date and user-defined sort
 * criteria.
 */
public final class EventComparator implements Comparator {
    /**
     * Smallest start day used in the first stage; any earlier start day is raised to this value
     * before comparing.
     */
    public final int defaultValue;
    public final Map rankMap;
    public final ArrayList sortKeys;

    public EventComparator(int defaultValue, Map rankMap, ArrayList sortKeys) {
        this.defaultValue = defaultValue;
        this.rankMap = rankMap;
        this.sortKeys = sortKeys;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        EventInstanceView event1 = (EventInstanceView) o1;
        EventInstanceView event2 = (EventInstanceView) o2;
        // 1. Masuklan event dules: tanggal < start_day akan ditarik ke start_day
        int start1 = event1.getStartDay();
        int start2 = event2.getStartDay();
        // Example: with defaultValue 100, events on days 95 and 100 both compare as day 100, so
        // later stages decide their order.
        if (start1 < defaultValue) start1 = defaultValue;
        if (start2 < defaultValue) start2 = defaultValue;

        int result = Intrinsics.compare(start1, start2);
        if (result != 0) return result;

        // 2. Ranking Kalender (Skip jika rankMap null)
        if (rankMap != null) {
            Integer rank1 = (Integer) rankMap.get(event1.getCalendarId());
            // Runs when either event's calendar has a rank. Lower rank sorts first; an unranked
            // event counts as Integer.MAX_VALUE and so goes after.
            Integer rank2 = (Integer) rankMap.get(event2.getCalendarId());
            if (rank1 != null || rank2 != null) {
                result = Intrinsics.compare(rank1 != null ? rank1 : Integer.MAX_VALUE, rank2 != null ? rank2 : Integer.MAX_VALUE);
                if (result != 0) return result;
            }
        }

        // 3. Eksekusi Sort Dinamis
        for (Object item : sortKeys) {
            SortCriteria criteria = (SortCriteria) item;
            int key = criteria.type;
            // Any direction other than ASCENDING is treated as descending, done by swapping the
            // operands.
            boolean isAscending = (criteria.direction == SortDirection.ASCENDING);

            result = switch (key) {
                case 0 -> isAscending
                    ? Intrinsics.compare(event1.getBegin(), event2.getBegin())
                    : Intrinsics.compare(event2.getBegin(), event1.getBegin());
                case 1 -> isAscending
                    ? Intrinsics.compare(event1.getEnd(), event2.getEnd())
                    : Intrinsics.compare(event2.getEnd(), event1.getEnd());
                case 2 -> {
                    // A null title counts as the empty string. compareTo is case-sensitive, so
                    // uppercase letters sort before lowercase ones.
                    String t1 = event1.getTitle() != null ? event1.getTitle() : "";
                    String t2 = event2.getTitle() != null ? event2.getTitle() : "";
                    yield isAscending ? t1.compareTo(t2) : t2.compareTo(t1);
                }
                case 3 -> {
                    // Kriteria 3: Duration
                    long dur1 = event1.getEnd() - event1.getBegin();
                    long dur2 = event2.getEnd() - event2.getBegin();
                    yield isAscending ? Intrinsics.compare(dur1, dur2) : Intrinsics.compare(dur2, dur1);
                }
                // An unknown criterion type neither orders nor ends the loop; the next criterion
                // is tried.
                default -> 0;
            };

            if (result != 0) return result;
        }

        // Events tied on every stage compare equal, so sortedWith's stable sort keeps their input
        // order.
        return 0;
    }
}
