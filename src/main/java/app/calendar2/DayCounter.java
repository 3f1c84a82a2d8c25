/*
 * Counts, per day column, how many events touch each day, in the inherited daySlotsUsed array,
 * which is indexed from firstDay. countEvents and countRange raise those counters. minimumCapacity
 * then reads them together with dayWidths and dayExtents to find the smallest slot size across an
 * event's days.
 */
package app.calendar2;

import dates.CalendarUtils;
import java.util.Calendar;

public final class DayCounter extends EventSlotTable {
    public String label;
    /**
     * Clamps the range to firstDay..lastDay and returns the smallest per-day size, starting from
     * slotCount. Example: slotCount 10, dayExtents 4, daySlotsUsed 3 and dayWidths 1 give capacity
     * 6 and daySlots 2, so size is 3.
     */
    public int minimumCapacity(int eventStart, int eventEnd) {
        int eventStartSlot = eventStart < firstDay ? firstDay : eventStart;
        int eventEndSlot = eventEnd > lastDay ? lastDay : eventEnd;
        int min = slotCount;
        for (int i = eventStartSlot; i <= eventEndSlot; ++i) {
            int index = i - firstDay;
            int daySlots = daySlotsUsed[index] - dayWidths[index];
            if (daySlots < 1) daySlots = 1;
            int capacity = slotCount - dayExtents[index];
            if (capacity < 1) capacity = 1;
            int size;
            if(daySlots == 0) {
                size = capacity >= 1 ? capacity : 1;
            } else {
                size = capacity / daySlots;
                if(size < 1) size = 1;
                // The remainder of the integer division is added back, so a capacity of 7 over 2
                // slots gives 3 + 1 = 4.
                int check = capacity - daySlots * size;
                if(check < 0) check = 0;
                size += check;
            }
            int check = size;
            if(check < min) min = check;
        }
        return min;
    }
    /**
     * Raises every counter from eventStart to eventEnd inclusive, without clamping, so both ends
     * must lie inside the table's day range.
     */
    public void countRange(int eventStart, int eventEnd) {
        for(int i = eventStart; i <= eventEnd; i++) {
            ++daySlotsUsed[i - firstDay];
        }
    }
    /**
     * The first day counts only if the event starts before the start threshold hour, and the last
     * day only if it ends after the end threshold. Each day in between always counts, and a
     * single-day event takes only the first-day test.
     */
    public void countEvents(int jEventStart, int jEventEnd, Calendar start, Calendar end, CalendarSettingsView calendarSettings) {
        int eventEnd, eventStart;
        for(int index = jEventStart; index <= jEventEnd; ++index) {
            if(index == jEventStart) {
                int startHour = CalendarUtils.getHourOfDay(start);
                if(startHour >= calendarSettings.getStartThresholdHour())
                    continue;
                eventStart = index - firstDay;
                ++daySlotsUsed[eventStart];
            } else if(index == jEventEnd) {
                eventStart = CalendarUtils.getHourOfDay(end);
                // an event ending exactly at midnight counts as ending at hour 24
                if(eventStart == 0 && CalendarUtils.getMinute(end) == 0)
                    eventStart = 24;
                // An end exactly on the threshold hour with zero minutes is skipped: with a
                // threshold of 18, an 18:00 end is skipped but 18:15 counts.
                if(eventStart < calendarSettings.getEndThresholdHour() || eventStart == calendarSettings.getEndThresholdHour() && CalendarUtils.getMinute(end) == 0)
                    continue;
                eventEnd = index - firstDay;
                ++daySlotsUsed[eventEnd];
            } else {
                eventEnd = index - firstDay;
                ++daySlotsUsed[eventEnd];
            }
        }
    }
}
