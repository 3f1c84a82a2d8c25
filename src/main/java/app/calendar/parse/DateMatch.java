package app.calendar.parse;

import java.util.Calendar;

/**
 * A date or date range found in quick-add text, with the span [startIndex, endIndex) it covers.
 * Relative matches have no startDate and shift by dayOffset days instead.
 */
public final class DateMatch {
    public String text;
    public int startIndex;
    public int endIndex;
    public Calendar startDate;
    public Calendar endDate;
    public String remainder;
    public int dayOffset;
}
