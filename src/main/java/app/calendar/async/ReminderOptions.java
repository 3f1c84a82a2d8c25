package app.calendar.async;

import android.content.Context;
import android.text.format.DateFormat;

import com.jalvivex.calendarplus.integration.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Options of the all-day default reminders. An all-day reminder is given in minutes before the
 * start (midnight) of the event's day: -540 is the day itself at 09:00, 900 the day before at
 * 09:00, 9540 seven days before at 09:00.
 */
public final class ReminderOptions {
    private ReminderOptions() {
    }

    /** Appends minutes to values and its label to labels, keeping the two lists index-aligned. */
    public static void addOption(Context context, ArrayList values, ArrayList labels, int minutes) {
        values.add(Integer.valueOf(minutes));
        labels.add(formatAllDayReminder(context, minutes));
    }

    /** "On the day at 09:00", "1 day before at 09:00", "7 days before at 09:00". */
    public static String formatAllDayReminder(Context context, int minutes) {
        // Days before the event's day: a reminder 1 to 1440 minutes before midnight falls on the
        // day before, and so on; 0 or less falls on the day itself.
        int days = minutes <= 0 ? 0 : (minutes + 1439) / 1440;
        int minuteOfDay = days * 1440 - minutes;
        Calendar time = Calendar.getInstance();
        time.clear();
        time.set(Calendar.HOUR_OF_DAY, minuteOfDay / 60);
        time.set(Calendar.MINUTE, minuteOfDay % 60);
        String clock = DateFormat.getTimeFormat(context).format(time.getTime());
        if (days == 0) {
            return context.getString(R.string.allday_reminder_on_the_day, clock);
        }
        return context.getResources().getQuantityString(R.plurals.allday_reminder_days_before, days, days, clock);
    }
}
