package app.calendar.parse;

/**
 * A start time, and optionally an end time, found in quick-add text. Hours and minutes are kept as
 * the text read; parts[0] holds the matched text that is removed from the title.
 */
public final class TimeMatch {
    public String hour;
    public String minute;
    public String endHour;
    public String endMinute;
    public int startIndex;
    public int endIndex;
    public String[] parts;
    public boolean hasMeridiem;
    public String meridiem;
    public String suffix;
}
