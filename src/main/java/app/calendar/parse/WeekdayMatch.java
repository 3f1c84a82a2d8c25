package app.calendar.parse;

/**
 * One weekday name found in quick-add text (QuickAddParser.parseDate, weekday ranges): the text as
 * written, its weekday value (1 Sunday .. 7 Saturday, CalendarStrings.valuesLazy) and the span
 * [startIndex, endIndex) it covers.
 */
public final class WeekdayMatch {
    public String text;
    public int weekdayIndex;
    public int startIndex;
    public int endIndex;
}
