/*
 * Builds the settings screen for one calendar inside a LocalCalendarFragment, as a coroutine body
 * that runs straight through without suspending. invokeSuspend takes the first calendar in the
 * list and records its id and reminder limit on the fragment. It then replaces the preference
 * screen and adds a color entry, a sync switch for non-LOCAL accounts and, at access level 500 or
 * more, a timed and an all-day notification category. Each category is filled from comma-separated
 * minute and method strings stored in the fragment's SharedPreferences under keys built from the
 * calendar id. Each category ends with an add entry. create and invoke only make a fresh instance
 * with the same fragment and list, and run it.
 */
package app.preferences;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

import app.calendar2.Calendar2;
import app.calendar2.ColorResolver;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import dispatch.DispatchCallback;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.calendar.editevent.EventReminderFormatter;
import kotlin.Lazy;
import kotlin.Unit;
import selection.SelectorHelper;
import androidx.preference.PreferenceManager;
import helpers.HashHelper;
import app.text.Strings;
import app.theme.EventColors;
import app.util.AppUtils;
import android.text.TextUtils;

import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.calendar.common.preferences.Material3SwitchCompat;
import com.jalvivex.vera.calendarplus.preferences.NotificationPreference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the fragment to fill and the calendars found for it; only the first calendar in the list
 * is ever read.
 */
public final class CalendarPreferenceBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocalCalendarFragment this$0;
    public final List<Calendar2> $calendars;

    public CalendarPreferenceBuilder(LocalCalendarFragment localCalendarFragment, List<Calendar2> calendars, Continuation continuation) {
        super(2, continuation);
        this.this$0 = localCalendarFragment;
        this.$calendars = calendars;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CalendarPreferenceBuilder(this.this$0, this.$calendars, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // create ignores its first argument, so the scope passed here is only cast. The fresh
        // instance runs at once, and Unit is returned whatever it built.
        CalendarPreferenceBuilder builder = (CalendarPreferenceBuilder) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        builder.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwIfFailed(obj);

        LocalCalendarFragment localCalendarFragment = this.this$0;
        // A Lazy SharedPreferences holder. Its value is only fetched inside the notifications
        // section, so accounts below level 500 never resolve it.
        Object lz = localCalendarFragment.lazyPreferences;
        // Nothing is built when the fragment is no longer added or the list is null or empty.
        // The method still returns Unit in that case.
        boolean hasCalendars = localCalendarFragment.isAdded();
        Unit unit = Unit.INSTANCE;

        if (hasCalendars) {
            List<Calendar2> calendarsList = this.$calendars;

            if (calendarsList != null && !calendarsList.isEmpty()) {
                // firstOrNull on a non-empty list returns its first element, so the null check
                // below only matters when that element itself is null.
                Calendar2 calInfo = (Calendar2) CollectionsKt.firstOrNull(calendarsList);
                this.this$0.eventInfo = calInfo;

                if (calInfo != null) {
                    int accountLevel = calInfo.accessLevel;
                    String accountType = calInfo.accountType;

                    FragmentActivity activity = this.this$0.requireActivity();
                    this.this$0.dialogHelper = new SelectorHelper(activity, new DispatchCallback(6, this.this$0, calInfo));

                    // The rename and delete menu shows only for a LOCAL account with access level 500 or
                    // more and a non-empty account name.
                    if (Strings.equalsIgnoreCase(accountType, "LOCAL") && accountLevel >= 500 && !TextUtils.isEmpty(calInfo.accountName)) {
                        this.this$0.setHasOptionsMenu(true);
                    }

                    // calendarId must be set before the notification keys below are formatted from
                    // it.
                    this.this$0.calendarId = calInfo.id;
                    this.this$0.maxNotifications = calInfo.maxReminders;

                    // Start from a fresh preference screen
                    PreferenceManager preferenceHost = this.this$0.getPreferenceManager();
                    FragmentActivity screenActivity = this.this$0.requireActivity();
                    // getClass() is called only so that a null preferenceHost throws
                    // NullPointerException here.
                    preferenceHost.getClass();

                    PreferenceScreen preferenceScreen = preferenceHost.createPreferenceScreen(screenActivity);
                    // A new screen replaces the old one, so running this again drops the earlier
                    // entries instead of adding duplicates.
                    this.this$0.setPreferenceScreen(preferenceScreen);

                    // Calendar Color
                    Preference calendarColorPreference = new Preference(this.this$0.requireActivity(), null);
                    calendarColorPreference.setIcon(R.drawable.calendar_color_icon);
                    calendarColorPreference.setKey("preference_calendar_color");

                    String string = this.this$0.getResources().getString(R.string.calendar_color_picker_dialog_title);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    calendarColorPreference.setTitle(string);

                    // The resolved ColorResolver is cast to EventColors below, so the instance
                    // bound for it must be an EventColors or the cast throws.
                    ColorResolver colorResolver = (ColorResolver) ((Lazy) this.this$0.lazyThird).getValue();
                    int calendarColor = calInfo.color;
                    int color = ((EventColors) colorResolver).getColor(calendarColor);

                    // SRC_ATOP keeps the icon's shape from its alpha while its pixels take the
                    // calendar color.
                    Drawable colorDrawable = calendarColorPreference.getIcon();

                    if (colorDrawable != null) {
                        colorDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
                    }

                    this.this$0.getPreferenceScreen().addPreference(calendarColorPreference);
                    calendarColorPreference.setOnPreferenceClickListener(new DispatchCallback(7, this.this$0, calendarColorPreference));

                    // The account type is compared case-insensitively, so any spelling of LOCAL
                    // gets no sync switch.
                    if (!Strings.equalsIgnoreCase(accountType, "LOCAL")) {
                        Material3SwitchCompat syncSwitch = new Material3SwitchCompat(this.this$0.requireActivity());
                        String string2 = this.this$0.getResources().getString(R.string.accessibility_sync_cal);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        syncSwitch.setTitle(string2);
                        syncSwitch.setChecked(calInfo.synced);
                        syncSwitch.setOnPreferenceChangeListener(new SyncToggleListener(this.this$0));
                        this.this$0.getPreferenceScreen().addPreference(syncSwitch);
                    }

                    // Notifications category
                    if (accountLevel >= 500) {
                        PreferenceCategory notificationsCategory = new PreferenceCategory(this.this$0.requireActivity(), null);
                        notificationsCategory.setKey("preference_notification_category");

                        String string3 = this.this$0.getResources().getString(R.string.preferences_edit_timed_notifications_header);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                        notificationsCategory.setTitle(string3);
                        this.this$0.getPreferenceScreen().addPreference(notificationsCategory);

                        // Fetch timed notification times
                        String format = String.format("calendar_%d_notification",
                                Arrays.copyOf(new Object[]{Long.valueOf(this.this$0.calendarId)}, 1));
                        String format2 = String.format("calendar_%d_notification_method",
                                Arrays.copyOf(new Object[]{Long.valueOf(this.this$0.calendarId)}, 1));
                        // getString returns null for an absent key. An absent or empty minutes
                        // string leaves that group with no listed reminders, only its add entry.
                        String string4 = ((SharedPreferences) ((Lazy) lz).getValue()).getString(format, null);
                        String string5 = ((SharedPreferences) ((Lazy) lz).getValue()).getString(format2, null);

                        // All-day notification times
                        String format3 = String.format("calendar_%d_allday_notification",
                                Arrays.copyOf(new Object[]{Long.valueOf(this.this$0.calendarId)}, 1));
                        String format4 = String.format("calendar_%d_allday_notification_method",
                                Arrays.copyOf(new Object[]{Long.valueOf(this.this$0.calendarId)}, 1));
                        String string6 = ((SharedPreferences) ((Lazy) lz).getValue()).getString(format3, null);
                        String string7 = ((SharedPreferences) ((Lazy) lz).getValue()).getString(format4, null);

                        boolean hasTimed = !TextUtils.isEmpty(string4);
                        // Shared empty result, used whenever a split leaves no non-empty part.
                        Collection fallback = CollectionsKt.emptyList();

                        if (hasTimed) {
                            // Split on commas, then drop trailing empty entries
                            Intrinsics.checkNotNull(string4);
                            // With no comma the whole string becomes the single part, e.g. "15"
                            // gives one part "15". Otherwise HashHelper collects the segment
                            // before each match and then the tail after the last one.
                            Pattern pattern = Pattern.compile(",");
                            Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                            Matcher matcher = pattern.matcher(string4);
                            List timeParts;
                            if (!matcher.find()) {
                                timeParts = CollectionsKt.listOf(string4.toString());
                            } else {
                                ArrayList segments = new ArrayList<>(10);
                                int start = 0;
                                do {
                                    start = HashHelper.addSegment(matcher, string4, start, segments);
                                } while (matcher.find());
                                HashHelper.addTail(start, string4, segments);
                                timeParts = segments;
                            }
                            Collection keptTimes;
                            dropTimes: {
                                if (!timeParts.isEmpty()) {
                                    // Scans backward for the last non-empty part and keeps the
                                    // list up to it. For parts "10", "30", "" the scan stops at
                                    // "30", so the empty tail is dropped. If every part is empty,
                                    // the empty fallback is used.
                                    ListIterator iterator = timeParts.listIterator(timeParts.size());
                                    while (iterator.hasPrevious()) {
                                        if (((String) iterator.previous()).length() != 0) {
                                            keptTimes = HashHelper.takeThrough(iterator, 1, timeParts);
                                            break dropTimes;
                                        }
                                    }
                                }
                                keptTimes = fallback;
                            }
                            // The method string goes through the same split and trim. Its entries
                            // pair with the minute entries by position.
                            String[] timedTimes = (String[]) keptTimes.toArray(new String[0]);

                            // A non-empty minutes string requires a methods string under the
                            // matching key; otherwise checkNotNull throws.
                            Intrinsics.checkNotNull(string5);
                            Pattern commaPattern = Pattern.compile(",");
                            Intrinsics.checkNotNullExpressionValue(commaPattern, "compile(...)");
                            Matcher methodMatcher = commaPattern.matcher(string5);
                            List methodParts;
                            if (!methodMatcher.find()) {
                                methodParts = CollectionsKt.listOf(string5.toString());
                            } else {
                                ArrayList segments = new ArrayList<>(10);
                                int start = 0;
                                do {
                                    start = HashHelper.addSegment(methodMatcher, string5, start, segments);
                                } while (methodMatcher.find());
                                HashHelper.addTail(start, string5, segments);
                                methodParts = segments;
                            }
                            Collection keptMethods;
                            dropMethods: {
                                if (!methodParts.isEmpty()) {
                                    ListIterator iterator = methodParts.listIterator(methodParts.size());
                                    while (iterator.hasPrevious()) {
                                        if (((String) iterator.previous()).length() != 0) {
                                            keptMethods = HashHelper.takeThrough(iterator, 1, methodParts);
                                            break dropMethods;
                                        }
                                    }
                                }
                                keptMethods = fallback;
                            }
                            String[] timedMethods = (String[]) keptMethods.toArray(new String[0]);
                            // idx walks timedMethods in step with timedTimes, so each minute entry
                            // needs a method at the same index.
                            int idx = 0;

                            for (String timeStr : timedTimes) {
                                // Entries must be plain decimal integers such as "10"; anything
                                // else makes Integer.parseInt throw NumberFormatException.
                                int timeVal = Integer.parseInt(timeStr);
                                int methodVal = Integer.parseInt(timedMethods[idx]);
                                NotificationPreference notifPref = new NotificationPreference(this.this$0.getActivity());
                                notifPref.minutes = timeVal;
                                notifPref.method = methodVal;
                                notifPref.allDay = false;
                                EventReminderFormatter.ensureReminderValue(this.this$0.getActivity(),
                                        this.this$0.getTimedOptions(),
                                        (ArrayList) this.this$0.headerItems.getValue(),
                                        timeVal);
                                // The final false selects the timed label; the all-day loop passes
                                // true.
                                String desc = EventReminderFormatter.formatReminderLabel(this.this$0.getActivity(), timeVal, methodVal, false);
                                notifPref.setTitle(desc);
                                // Mode 0 marks the click listener for a timed entry; all-day
                                // entries use mode 1.
                                notifPref.setOnPreferenceClickListener(new PreferenceChangeListener(this.this$0, notifPref, 0));
                                notificationsCategory.addPreference(notifPref);
                                idx++;
                            }
                        }

                        // The add entry is appended after the listed reminders, so it is last in
                        // the category and is present even when no reminders are stored.
                        this.this$0.addAddPreference(notificationsCategory, "preference_add_default_notification");

                        // The all-day category is added to the screen after the timed one, so it
                        // appears below it.
                        PreferenceCategory allDayCategory = new PreferenceCategory(this.this$0.requireActivity(), null);
                        allDayCategory.setKey("preference_all_day_notification_category");

                        String string8 = this.this$0.getResources().getString(R.string.preferences_edit_allday_notifications_header);
                        Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
                        allDayCategory.setTitle(string8);
                        this.this$0.getPreferenceScreen().addPreference(allDayCategory);

                        // Uses the same split, trailing-empty trim and positional pairing as the
                        // timed group, on the all-day minute and method strings.
                        if (!TextUtils.isEmpty(string6)) {
                            // Split on commas, then drop trailing empty entries
                            Intrinsics.checkNotNull(string6);
                            Pattern pattern = Pattern.compile(",");
                            Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                            Matcher matcher = pattern.matcher(string6);
                            List timeParts;
                            if (!matcher.find()) {
                                timeParts = CollectionsKt.listOf(string6.toString());
                            } else {
                                ArrayList segments = new ArrayList<>(10);
                                int start = 0;
                                do {
                                    start = HashHelper.addSegment(matcher, string6, start, segments);
                                } while (matcher.find());
                                HashHelper.addTail(start, string6, segments);
                                timeParts = segments;
                            }
                            Collection keptTimes;
                            dropAllDayTimes: {
                                if (!timeParts.isEmpty()) {
                                    ListIterator iterator = timeParts.listIterator(timeParts.size());
                                    while (iterator.hasPrevious()) {
                                        if (((String) iterator.previous()).length() != 0) {
                                            keptTimes = HashHelper.takeThrough(iterator, 1, timeParts);
                                            break dropAllDayTimes;
                                        }
                                    }
                                }
                                keptTimes = fallback;
                            }
                            String[] allDayTimes = (String[]) keptTimes.toArray(new String[0]);

                            Intrinsics.checkNotNull(string7);
                            Pattern commaPattern = Pattern.compile(",");
                            Intrinsics.checkNotNullExpressionValue(commaPattern, "compile(...)");
                            Matcher methodMatcher = commaPattern.matcher(string7);
                            List methodParts;
                            if (!methodMatcher.find()) {
                                methodParts = CollectionsKt.listOf(string7.toString());
                            } else {
                                ArrayList segments = new ArrayList<>(10);
                                int start = 0;
                                do {
                                    start = HashHelper.addSegment(methodMatcher, string7, start, segments);
                                } while (methodMatcher.find());
                                HashHelper.addTail(start, string7, segments);
                                methodParts = segments;
                            }
                            // Unlike the blocks above, the trimmed methods are written back into
                            // fallback, which nothing reads afterwards. All-empty parts leave it
                            // as the empty list.
                            if (!methodParts.isEmpty()) {
                                ListIterator iterator = methodParts.listIterator(methodParts.size());
                                while (iterator.hasPrevious()) {
                                    if (((String) iterator.previous()).length() != 0) {
                                        fallback = HashHelper.takeThrough(iterator, 1, methodParts);
                                        break;
                                    }
                                }
                            }
                            String[] allDayMethods = (String[]) fallback.toArray(new String[0]);
                            int idx = 0;

                            for (String timeStr : allDayTimes) {
                                int timeVal = Integer.parseInt(timeStr);
                                int methodVal = Integer.parseInt(allDayMethods[idx]);
                                NotificationPreference allDayPref = new NotificationPreference(this.this$0.getActivity());
                                // Here the title is set before the fields. formatReminderLabel
                                // gets its values as arguments rather than from the preference, so
                                // the order does not change the label.
                                allDayPref.setTitle(EventReminderFormatter.formatReminderLabel(this.this$0.getActivity(), timeVal, methodVal, true));
                                allDayPref.minutes = timeVal;
                                allDayPref.method = methodVal;
                                allDayPref.allDay = true;

                                // Uses the all-day option lists, getAllDayOptions and dividerLazy,
                                // where the timed loop used getTimedOptions and headerItems.
                                EventReminderFormatter.ensureReminderValue(this.this$0.getActivity(),
                                        this.this$0.getAllDayOptions(),
                                        (ArrayList) this.this$0.dividerLazy.getValue(),
                                        timeVal);

                                allDayPref.setOnPreferenceClickListener(new PreferenceChangeListener(this.this$0, allDayPref, 1));
                                allDayCategory.addPreference(allDayPref);
                                idx++;
                            }
                        }

                        // Closes the all-day category with its own add entry, keyed apart from the
                        // timed one.
                        this.this$0.addAddPreference(allDayCategory, "preference_add_all_day_notification");
                    }
                }
            }
        }

        // Returned on every path, including the early exits where nothing was built.
        return unit;
    }
}
