package app.recurrence;

import java.util.ArrayList;

import recurrence.RecurrenceRule;

/**
 * One recurrence phrase that RecurrenceParser found in free text: the RRULE it stands for, the
 * matched text with its start and end index in the input, the matched pieces that are removed from
 * the input, and the rule that QuickAddParser builds from rrule for the event's start.
 */
public final class RecurrenceMatch {
    public String rrule;
    public String text;
    public int start;
    public int end;
    public ArrayList parts;
    public RecurrenceRule recurrenceRule;

    public RecurrenceMatch(String rrule) {
        this.rrule = rrule;
    }
}
