package app.calendar.editevent;

import android.content.Context;
import android.content.res.Resources;

import com.jalvivex.calendarplus.integration.R;

import java.util.ArrayList;

/**
 * Labels for reminder and snooze times ("10 minutes", "2 hours", "1 day", "1 week"), and the
 * parallel value/label lists the reminder and snooze pickers show.
 */
public final class EventReminderFormatter {
    private EventReminderFormatter() {
    }

    /** Position of value (minutes) in values, or -1 when it is not there. */
    public static int indexOfValue(int value, ArrayList values) {
        return values.indexOf(Integer.valueOf(value));
    }

    /** The duration as text in the largest whole unit: 90 gives "90 minutes", 120 "2 hours". */
    public static String formatDuration(Context context, int minutes) {
        Resources resources = context.getResources();
        if (minutes != 0 && minutes % (7 * 24 * 60) == 0) {
            int weeks = minutes / (7 * 24 * 60);
            return resources.getQuantityString(R.plurals.Nweeks, weeks, weeks);
        }
        if (minutes != 0 && minutes % (24 * 60) == 0) {
            int days = minutes / (24 * 60);
            return resources.getQuantityString(R.plurals.Ndays, days, days);
        }
        if (minutes != 0 && minutes % 60 == 0) {
            int hours = minutes / 60;
            return resources.getQuantityString(R.plurals.Nhours, hours, hours);
        }
        return resources.getQuantityString(R.plurals.Nminutes, minutes, minutes);
    }

    /**
     * Adds minutes with its label to the parallel lists when it is not there yet, at the place
     * that keeps values ascending; the lists are left as they are otherwise.
     */
    public static void ensureSnoozeValue(Context context, ArrayList values, ArrayList labels, int minutes) {
        if (values.contains(Integer.valueOf(minutes))) {
            return;
        }
        int index = 0;
        while (index < values.size() && ((Integer) values.get(index)) < minutes) {
            index++;
        }
        values.add(index, Integer.valueOf(minutes));
        labels.add(index, formatDuration(context, minutes));
    }

    /** Same as ensureSnoozeValue, for the reminder minute lists of the new-event settings. */
    public static void ensureReminderValue(Context context, ArrayList values, ArrayList labels, int minutes) {
        ensureSnoozeValue(context, values, labels, minutes);
    }

    /**
     * Title of a reminder row: the time before the event, followed by the method in brackets when
     * it is not the plain notification (method 1), e.g. "10 minutes (Email)". An all-day reminder
     * counts from the start of the event's day, e.g. "1 day before at 09:00" for 900.
     */
    public static String formatReminderLabel(Context context, int minutes, int method, boolean allDay) {
        String label = allDay ? app.calendar.async.ReminderOptions.formatAllDayReminder(context, minutes)
                : formatDuration(context, minutes);
        if (method > 1) {
            String[] methods = context.getResources().getStringArray(R.array.reminder_methods_labels);
            if (method - 1 < methods.length) {
                label = label + " (" + methods[method - 1] + ")";
            }
        }
        return label;
    }
}
