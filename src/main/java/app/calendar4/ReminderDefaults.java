package app.calendar4;

import android.content.Context;

import app.calendar.editevent.EventReminderFormatter;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.java.KoinJavaComponent;

/**
 * The minute/label lists of the new-event settings (default duration and default reminders).
 */
public final class ReminderDefaults {
    /** The application Context from Koin, resolved on first use. */
    public static final Lazy contextLazy =
            LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> KoinJavaComponent.get(Context.class));

    private ReminderDefaults() {
    }

    /**
     * Makes sure minutes is in the ascending minute list, adding it with its label ("90 minutes",
     * "2 hours") at its place when it is missing. In a right-to-left layout the added label is
     * marked right-to-left (U+200F) so that number and unit keep their order.
     */
    public static void fillReminderLists(Context context, ArrayList minutesList, ArrayList labels, int minutes,
            boolean isRTL) {
        int before = minutesList.size();
        EventReminderFormatter.ensureReminderValue(context, minutesList, labels, minutes);
        if (isRTL && minutesList.size() > before) {
            int index = minutesList.indexOf(Integer.valueOf(minutes));
            labels.set(index, "\u200F" + labels.get(index));
        }
    }
}
