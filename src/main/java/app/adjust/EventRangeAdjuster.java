package app.adjust;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.calendar2.EventRecord2;
import recurrence.RecurrenceRule;

/**
 * Moves a quick-add event onto its weekly rule (QuickAddParser, FREQ=WEEKLY with UNTIL): when the
 * start's weekday is not one of the rule's BYDAY days, begin and end move forward to the first
 * such day within a week, keeping the event's length.
 */
public final class EventRangeAdjuster {

    public static void adjustToRule(EventRecord2 event, Calendar begin, Calendar end, RecurrenceRule recurrence) {
        String byDay = recurrence.getByDay();
        if (byDay == null) {
            return;
        }
        List<Integer> days = new ArrayList<>();
        for (String day : byDay.split(",")) {
            if (!day.isEmpty()) {
                days.add(RecurrenceRule.parseWeekday(day));
            }
        }
        if (days.isEmpty() || days.contains(begin.get(Calendar.DAY_OF_WEEK))) {
            return;
        }
        long duration = end.getTimeInMillis() - begin.getTimeInMillis();
        for (int step = 1; step <= 7; step++) {
            begin.add(Calendar.DATE, 1);
            if (days.contains(begin.get(Calendar.DAY_OF_WEEK))) {
                break;
            }
        }
        end.setTimeInMillis(begin.getTimeInMillis() + duration);
        event.begin = begin.getTimeInMillis();
        event.end = end.getTimeInMillis();
    }
}
