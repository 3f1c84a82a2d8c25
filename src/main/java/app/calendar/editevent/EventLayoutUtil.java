package app.calendar.editevent;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.jalvivex.vera.calendarplus.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import app.calendar.data.ReminderEntry;

/**
 * The editor's reminder rows: each row holds a spinner of times (minutes before the start), a
 * spinner of methods and a remove button; the spinners keep their value lists in their tags.
 */
public final class EventLayoutUtil {
    private EventLayoutUtil() {
    }

    /**
     * Adds minutes to values and its label to labels: "On the day at 9:00" or "1 day before at
     * 9:00" (the all-day choices, counted from midnight of the event day; negative is after it).
     */
    public static void addReminderChoice(Context context, ArrayList values, ArrayList labels, int minutes) {
        int days = minutes <= 0 ? 0 : (minutes + 1439) / 1440;
        int minuteOfDay = days * 1440 - minutes;
        Calendar time = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        time.clear();
        time.set(Calendar.HOUR_OF_DAY, minuteOfDay / 60);
        time.set(Calendar.MINUTE, minuteOfDay % 60);
        java.text.DateFormat format = DateFormat.getTimeFormat(context);
        format.setTimeZone(time.getTimeZone());
        String clock = format.format(time.getTime());
        values.add(minutes);
        labels.add(days == 0
                ? context.getString(R.string.reminder_on_the_day, clock)
                : context.getResources().getQuantityString(R.plurals.reminder_days_before, days, days, clock));
    }

    /**
     * Adds a row for reminder to the reminder container inside scroll, unless rows already holds
     * maxReminders rows; a time not among the choices is added to them.
     */
    public static boolean addReminderItem(Activity activity, ScrollView scroll, View.OnClickListener removeListener,
            ArrayList<LinearLayout> rows, ReminderEntry reminder, int maxReminders, boolean allDay) {
        if (rows.size() >= maxReminders) {
            return false;
        }
        ViewGroup container = scroll.findViewById(R.id.event_editor_reminders);
        ArrayList<Integer> minutes = new ArrayList<>();
        ArrayList<String> minuteLabels = new ArrayList<>();
        if (allDay) {
            for (int value : activity.getResources().getIntArray(R.array.default_notification_time_allday)) {
                addReminderChoice(activity, minutes, minuteLabels, value);
            }
        } else {
            for (int value : activity.getResources().getIntArray(R.array.reminder_minutes_values)) {
                minutes.add(value);
            }
            for (String label : activity.getResources().getStringArray(R.array.reminder_minutes_labels)) {
                minuteLabels.add(label);
            }
        }
        if (!minutes.contains(reminder.minutes)) {
            if (allDay) {
                addReminderChoice(activity, minutes, minuteLabels, reminder.minutes);
            } else {
                minutes.add(reminder.minutes);
                minuteLabels.add(activity.getResources().getQuantityString(R.plurals.Nminutes, reminder.minutes, reminder.minutes));
            }
        }
        ArrayList<Integer> methods = new ArrayList<>();
        for (int value : activity.getResources().getIntArray(R.array.reminder_methods_values)) {
            methods.add(value);
        }
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        Spinner minuteSpinner = spinner(activity, minuteLabels, minutes, minutes.indexOf(reminder.minutes));
        Spinner methodSpinner = spinner(activity, activity.getResources().getStringArray(R.array.reminder_methods_labels),
                methods, Math.max(0, methods.indexOf(reminder.method)));
        row.addView(minuteSpinner, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(methodSpinner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageButton remove = new ImageButton(activity);
        remove.setImageResource(R.drawable.icon_delete);
        remove.setOnClickListener(removeListener);
        row.addView(remove);
        container.addView(row);
        rows.add(row);
        return true;
    }

    private static Spinner spinner(Context context, Object labels, ArrayList<Integer> values, int selection) {
        Spinner spinner = new Spinner(context);
        ArrayAdapter<Object> adapter = labels instanceof String[]
                ? new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, (Object[]) labels)
                : new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, (ArrayList<Object>) labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setTag(values);
        spinner.setSelection(selection);
        return spinner;
    }

    /** Hides the add-reminder button once rows holds maxReminders rows. */
    public static void updateReminderButtons(View root, ArrayList<LinearLayout> rows, int maxReminders) {
        View add = root.findViewById(R.id.event_editor_add_reminder);
        if (add != null) {
            add.setVisibility(rows.size() >= maxReminders ? View.GONE : View.VISIBLE);
        }
    }

    /** The reminders the rows show, in row order. */
    public static ArrayList<ReminderEntry> readReminders(ArrayList<LinearLayout> rows) {
        ArrayList<ReminderEntry> reminders = new ArrayList<>(rows.size());
        for (LinearLayout row : rows) {
            reminders.add(new ReminderEntry(selected((Spinner) row.getChildAt(0)), selected((Spinner) row.getChildAt(1))));
        }
        return reminders;
    }

    private static int selected(Spinner spinner) {
        return ((ArrayList<Integer>) spinner.getTag()).get(spinner.getSelectedItemPosition());
    }

    /**
     * Keeps only the values (and the labels at the same places) listed in allowed, a comma
     * separated list of numbers such as a calendar's allowed reminder methods.
     */
    public static void filterByAllowed(ArrayList values, ArrayList labels, String allowed) {
        ArrayList<Integer> keep = new ArrayList<>();
        for (String part : allowed.split(",")) {
            try {
                keep.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException e) {
                // A malformed entry allows nothing.
            }
        }
        for (int i = values.size() - 1; i >= 0; i--) {
            if (!keep.contains(values.get(i))) {
                values.remove(i);
                labels.remove(i);
            }
        }
    }
}
