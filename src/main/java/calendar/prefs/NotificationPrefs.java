/*
 * Reads reminder settings for a calendar from SharedPreferences and turns them into ReminderEntry
 * lists. readReminderPrefs builds the per-calendar keys and fetches two comma-separated strings.
 * parseReminders pairs them by index through splitCsv. getReminders falls back to calendar -1's
 * settings and then to an empty list. The preferences come from a lazily resolved, shared
 * instance.
 */
package calendar.prefs;

import android.content.SharedPreferences;

import kotlin.LazyKt;

import app.calendar.data.ReminderEntry;

import app.calendar.di.DependencyResolver;

import helpers.HashHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.collections.EmptyList;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import recurrence.RruleValidator;

import kotlin.collections.CollectionsKt;

public final class NotificationPrefs implements KoinComponent {

    public static final Object prefsLazy;

    static {
        NotificationPrefs component = new NotificationPrefs();
        DependencyResolver resolver = new DependencyResolver(component, 17);
        // The preferences object is resolved once, on first use, and then shared by all static
        // methods.
        prefsLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, resolver);
    }

    /**
     * Never returns null. Example: if calendar 7 has no stored values, calendar -1's values are
     * used, and if those are missing too, the result is an empty list.
     */
    public static ArrayList getReminders(int calendarId, boolean allDay) {
        Pair pair = readReminderPrefs(calendarId, allDay);
        ArrayList list = parseReminders((String) pair.getFirst(), (String) pair.getSecond());
        if (list == null) {
            // Fall back to the values stored under calendar id -1
            Pair defaults = readReminderPrefs(-1, allDay);
            list = parseReminders((String) defaults.getFirst(), (String) defaults.getSecond());
            if (list == null) {
                list = new ArrayList<>();
            }
        }
        return list;
    }

    /**
     * Example: calendarId 7 with allDay true reads "calendar_7_allday_notification" and
     * "calendar_7_allday_notification_method". Either value is null when its key is absent.
     */
    public static Pair readReminderPrefs(int calendarId, boolean allDay) {
        String methodKeyFormat = allDay ? "calendar_%d_allday_notification_method" : "calendar_%d_notification_method";
        String reminderKey = String.format(allDay ? "calendar_%d_allday_notification" : "calendar_%d_notification",
                Arrays.copyOf(new Object[]{Integer.valueOf(calendarId)}, 1));
        String methodKey = String.format(methodKeyFormat, Arrays.copyOf(new Object[]{Integer.valueOf(calendarId)}, 1));
        Object lazy = prefsLazy;
        String reminders = ((SharedPreferences) ((Lazy) lazy).getValue()).getString(reminderKey, null);
        String methods = ((SharedPreferences) ((Lazy) lazy).getValue()).getString(methodKey, null);
        return new Pair(reminders, methods);
    }

    public static ArrayList parseReminders(String reminders, String methods) {
        // Both strings must pass the check; otherwise null is returned, and getReminders treats
        // that as a reason to fall back.
        if (RruleValidator.isNotEmpty(reminders) && RruleValidator.isNotEmpty(methods)) {
            String[] values = splitCsv(reminders);
            String[] methodValues = splitCsv(methods);
            ArrayList list = new ArrayList<>();
            int i = 0;
            // Entries are paired by index, so "10,60" with "1,1" gives (10,1) and (60,1). Fewer
            // methods than reminders throws ArrayIndexOutOfBoundsException, and a non-integer
            // throws NumberFormatException.
            for (String value : values) {
                int reminder = Integer.parseInt(values[i]);
                int method = Integer.parseInt(methodValues[i]);
                list.add(new ReminderEntry(reminder, method));
                i++;
            }
            return list;
        }
        return null;
    }

    public static String[] splitCsv(String str) {
        Pattern compile = Pattern.compile(",");
        Matcher matcher = compile.matcher(str);

        List list;
        // Without any comma, the whole string becomes the single element.
        if (!matcher.find()) {
            list = CollectionsKt.listOf(str.toString());
        } else {
            ArrayList arrayList = new ArrayList(10);
            int i = 0;
            do {
                i = HashHelper.addSegment(matcher, str, i, arrayList);
            } while (matcher.find());
            HashHelper.addTail(i, str, arrayList);
            list = arrayList;
        }
        // Drop trailing empty parts
        Collection collection;
        if (!list.isEmpty()) {
            ListIterator listIterator = list.listIterator(list.size());
            while (listIterator.hasPrevious()) {
                if (((String) listIterator.previous()).length() != 0) {
                    collection = HashHelper.takeThrough(listIterator, 1, list);
                    return (String[]) collection.toArray(new String[0]);
                }
            }
        }
        // Reached when every part is empty, for example on an empty input string, so an empty
        // array is returned.
        collection = EmptyList.INSTANCE;
        return (String[]) collection.toArray(new String[0]);
    }

    @Override
    public final Koin getKoin() {
        // Uses the default global Koin context, which the preferences resolver depends on.
        return org.koin.mp.KoinPlatformTools.INSTANCE.defaultContext().get();
    }

    /** The editor's name for getReminders. */
    public static ArrayList getDefaultReminders(int calendarId, boolean allDay) {
        // Gives the same result as getReminders, including both fallbacks.
        return getReminders(calendarId, allDay);
    }
}
