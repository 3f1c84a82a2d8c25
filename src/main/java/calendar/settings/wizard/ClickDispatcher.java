/*
 * Routes a dialog click to one of several handlers, chosen by the integer kind given at
 * construction, with first and second cast to the two objects that handler works on. The handlers
 * switch the drawer's default account, record a single-choice pick, set default snooze or
 * per-calendar notification times, rename a local calendar through the calendar provider, apply a
 * repeat rule in the event editor, and open an event from a popup list. The list handlers read the
 * clicked position which as an index into a list held by first or second, so the dialog's item
 * order must match that list. A kind with no case of its own falls to the default branch, which
 * casts first and second to the popup list's adapter and activity.
 */
package calendar.settings.wizard;




import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.text.format.Time;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import com.jalvivex.calendarplus.integration.R;
import monetization.ReminderStore;
import app.preferences.NotificationPreferencesFragment;
import app.preferences.SnoozePreferenceListener;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import kotlin.Lazy;
import android.widget.EditText;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import androidx.preference.PreferenceCategory;
import com.jalvivex.vera.calendarplus.preferences.BaseNotificationPreference;
import com.jalvivex.vera.calendarplus.preferences.NotificationAddPreference;
import com.jalvivex.vera.calendarplus.preferences.NotificationPreference;
import app.callbacks.NotificationChoiceListener;
import app.calendar.editevent.CustomNotificationDialog;
import app.preferences.LocalCalendarFragment;
import app.preferences.PreferenceValueProvider;
import app.premium.UpgradeDialogHelper;
import kotlin.jvm.internal.Intrinsics;
import app.calendar.data.EventModel;
import app.calendar.editevent.EventEditor;
import app.util.AppUtils;
import dates.CalendarUtils;
import databinding.EventEditorBinding;
import java.util.Calendar;
import java.util.TimeZone;
import kotlin.text.StringsKt;
import recurrencelist.RecurrenceLabel;
import rrule.RecurrenceBuilder;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import androidx.fragment.app.FragmentActivity;


import androidx.appcompat.app.AlertDialog;
import app.theme.PaletteThemeHelper;



import java.util.ArrayList;
import java.util.HashMap;
import android.view.SubMenu;
import app.calendar.monthbyweek.CalendarListPresenter;
import app.calendar2.Calendar2;
import app.reminder.CalendarCacheViewModel;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import com.jalvivex.vera.calendarplus.activities.EventInfoActivity;
import com.jalvivex.vera.calendarplus.activities.PopupEventInfoActivity;
import com.jalvivex.widgets.presentation.activities.PopupEventListActivity;
import app.calendar.launcher.EventViewLauncher;
import app.calendar.ui3.EventListAdapter;
import app.calendar2.EventInstanceView;
import common.ResourceUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog click listener shared by several screens. {@code kind} selects the
 * handler, {@code first} and {@code second} carry the objects it works on.
 */
public final class ClickDispatcher implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick, and it must agree with the runtime types of first and second,
     * because every branch casts them without an instanceof check and a mismatch throws
     * ClassCastException.
     */
    public final int kind;
    /**
     * First operand of the chosen handler, such as the account list, the snooze fragment, the text
     * field or the adapter, depending on kind.
     */
    public final Object first;
    /**
     * Second operand of the chosen handler, usually the screen or preference that receives the
     * result.
     */
    public final Object second;

    /**
     * Stores both operands as given, so the handler later works on those same objects and sees any
     * changes made to them after construction.
     */
    public ClickDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Each case does its work and returns, so no case falls through into the next one.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kinds 0, 8 and 9 reach classes not in the build (their callers are out of it
        // too): kept verbatim in ClickDispatcherLibraryInternals.
        switch (kind) {

            // Drawer menu: an account was chosen from the list
            case 1: {
                // The dialog rows follow this list's order, so which picks the account row
                // directly.
                ArrayList<Calendar2> calendars = (ArrayList<Calendar2>) first;
                CalendarListPresenter landscapeMenu = (CalendarListPresenter) second;
                Calendar2 selectedRow = calendars.get(which);
                String accountName = selectedRow.accountName;
                // A missing account name becomes an empty string, so the map lookups and
                // setSelectedAccount below get a non-null key.
                if (accountName == null) accountName = "";
                CalendarCacheViewModel cache = landscapeMenu.getHost();
                // Both maps are keyed by account name; an account missing from either keeps the
                // defaults below, with region null and id -1.
                HashMap<String, String> ownerAccounts = cache.pendingRequests;
                HashMap<String, Long> map = cache.resultCache;

                String region = null;
                if (ownerAccounts.get(accountName) != null) {
                    region = ownerAccounts.get(accountName);
                }
                // -1 stands for an account with no cached id; for example, an account found only
                // in ownerAccounts is passed on as (-1, its region, name).
                long id = -1;
                if (map.get(accountName) != null) {
                    Long lid = map.get(accountName);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(lid);
                    id = lid;
                }
                landscapeMenu.setDefaultAccount(id, region, accountName);
                // The dialog is dismissed once the default account has been stored and before the
                // menu is rebuilt.
                dialog.dismiss();

                landscapeMenu.setSelectedAccount(accountName);
                // Old submenus are emptied and the reference is dropped, so that updateMenu builds
                // fresh ones from the cached calendar list and no stale entries stay visible.
                if (landscapeMenu.getSubMenus() != null) {
                    ArrayList<SubMenu> subMenus = landscapeMenu.getSubMenus();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(subMenus);
                    for (SubMenu menu : subMenus) {
                        menu.clear();
                    }
                }
                landscapeMenu.setSubMenus(null);
                java.util.List<Calendar2> cachedItems = cache.items;
                landscapeMenu.updateMenu(cachedItems);
                return;
            }

            // Single choice list: remember the choice and enable the confirm button
            case 2: {
                app.calendar.event.EventEditor choice = (app.calendar.event.EventEditor) first;
                // The second list maps row positions to the stored values, so for example which =
                // 2 stores whatever number sits at index 2, not the number 2.
                choice.selectedIndex = ((Number) ((ArrayList) second).get(which)).intValue();
                AlertDialog dlg = choice.dialog;
                if (dlg != null) {
                    View btn = dlg.getButton(DialogInterface.BUTTON_POSITIVE);
                    // The confirm button is enabled only after a row is picked, so the dialog
                    // cannot be confirmed with no choice made.
                    if (btn != null) btn.setEnabled(true);
                }
                return;
            }

            // Default snooze: pick a preset or open the time picker for a custom value
            case 5: {
                NotificationPreferencesFragment snoozeFragment = (NotificationPreferencesFragment) first;
                Preference snoozePreference = (Preference) second;
                // The dialog is closed first in both branches, so the picker or the upgrade prompt
                // opens on top of the preferences screen rather than the list.
                kotlin.jvm.internal.Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                // The last label is the custom entry; every earlier row stores a preset from
                // getSnoozeValues at the same index.
                if (which == snoozeFragment.getSnoozeLabels().size() - 1) {
                    ReminderStore store = (ReminderStore) ((Lazy) snoozeFragment.premiumLazy).getValue();
                    if (store.shouldShowUpgrade()) {
                        app.premium.UpgradeDialogHelper.instance.showUpgradeDialog(snoozeFragment.getActivity(), R.string.want_to_upgrade);
                    } else {
                        Time nowTime = new Time();
                        // The stored delay is in minutes, with a default of 5, and is split for
                        // the picker: 90 gives hour 1 and minute 30, and 5 gives hour 0 and minute
                        // 5.
                        int snoozeDelay = snoozeFragment.getSharedPreferencesInstance().getInt("preferences_default_snooze", 5);
                        int hourDelay = snoozeDelay / 60;
                        int minuteDelay = snoozeDelay % 60;
                        nowTime.hour = hourDelay;
                        nowTime.minute = minuteDelay;
                        // One picker instance per fragment is reused: it is created on first use
                        // and afterwards re-initialised with a new listener and the current delay.
                        TimePickerDialog existing = (TimePickerDialog) snoozeFragment.pickerDialog;
                        if (existing == null) {
                            snoozeFragment.pickerDialog = TimePickerDialog.newInstance(new SnoozePreferenceListener(snoozeFragment, snoozePreference), hourDelay, minuteDelay, true);
                        } else {
                            existing.initialize(new SnoozePreferenceListener(snoozeFragment, snoozePreference), hourDelay, minuteDelay, 0, true);
                        }
                        AppCompatActivity preferencesActivity = (AppCompatActivity) snoozeFragment.getActivity();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(preferencesActivity);
                        FragmentManager fm = preferencesActivity.getSupportFragmentManager();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fm, "getSupportFragmentManager(...)");
                        // Pending fragment transactions are run first so that isAdded below
                        // reflects a picker already being shown, which keeps a quick second tap
                        // from adding it twice.
                        fm.executePendingTransactions();
                        TimePickerDialog snoozePicker = (TimePickerDialog) snoozeFragment.pickerDialog;
                        if (snoozePicker != null && !snoozePicker.isAdded()) {
                            TimePickerDialog pj = (TimePickerDialog) snoozeFragment.pickerDialog;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(pj);
                            pj.show(fm, "timePickerDialogFragment");
                        }
                    }
                } else {
                    android.content.SharedPreferences.Editor editor = snoozeFragment.getSharedPreferencesInstance().edit();
                    Object obj = snoozeFragment.getSnoozeValues().get(which);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                    // The preset is written under the same key that the custom branch reads as its
                    // start value, and apply saves it asynchronously.
                    editor.putInt("preferences_default_snooze", ((Number) obj).intValue());
                    editor.apply();
                    // The summary is taken from the label at the same index as the stored value,
                    // so both lists must have the same order and length.
                    snoozePreference.setSummary((CharSequence) snoozeFragment.getSnoozeLabels().get(which));
                }
                return;
            }

            // Text field dialog closed: stop focusing the field
            case 7: {
                ((EditText) first).setFocusable(false);
                ((EditText) first).setFocusableInTouchMode(false);
                // After the field is made non-focusable, the activity's system bar appearance is
                // applied again through the palette helper before the dialog closes.
                PaletteThemeHelper.updateSystemBarAppearance((FragmentActivity) second, ((Activity) second).getWindow(), ((Activity) second).getWindow().getDecorView());
                dialog.dismiss();
                return;
            }

            // Rename a local calendar
            case 4: {
                final EditText input = (EditText) first;
                LocalCalendarFragment lcfRename = (LocalCalendarFragment) second;
                // The new name is read as typed; an empty string is not rejected here.
                String newName = input.getText().toString();
                Calendar2 calendarRow = lcfRename.eventInfo;
                if (calendarRow != null) {
                    String accountName = calendarRow.accountName;
                    // Without a calendar row or account name nothing is written and the dialog
                    // simply closes.
                    if (accountName != null) {
                        Uri baseUri = CalendarContract.Calendars.CONTENT_URI;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(baseUri, "CONTENT_URI");
                        // The calendar provider accepts a sync adapter call only together with
                        // account_name and account_type, and only that mode may write sync-adapter
                        // columns such as name, which is set next to the display name below.
                        Uri updateUri = baseUri.buildUpon().appendQueryParameter("caller_is_syncadapter", "true").appendQueryParameter("account_name", accountName).appendQueryParameter("account_type", "LOCAL").build();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(updateUri, "build(...)");
                        Calendar2 currentRow = lcfRename.eventInfo;
                        // The update is limited to this calendar's row by its _id.
                        String whereStatement = "_id=" + (currentRow != null ? Integer.valueOf(currentRow.id) : null);
                        ContentValues values = new ContentValues();
                        values.put("calendar_displayName", newName);
                        values.put("name", newName);
                        // The fragment's title is updated at once, before the provider write on
                        // the IO dispatcher has finished.
                        lcfRename.title = newName;
                        PreferenceValueProvider preferenceValueProvider = new PreferenceValueProvider(lcfRename, 1);
                        // The row update runs in a coroutine on the IO dispatcher from the
                        // fragment's scope, so the provider call stays off the main thread; the
                        // provider object is passed along with it.
                        BuildersKt.launch((CoroutineScope) ((Lazy) lcfRename.lazyFirst).getValue(), Dispatchers.getIO(), CoroutineStart.DEFAULT, new app.preferences.UpdateCalendarRow(lcfRename, updateUri, values, whereStatement, preferenceValueProvider, null));
                    }
                }
                return;
            }

            // Calendar notification preference: remove, customise or set a reminder time
            case 3: {
                LocalCalendarFragment lcfNotification = (LocalCalendarFragment) first;
                Preference notificationPreference = (Preference) second;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                // Row 0 removes the reminder; all other rows set or customise its time.
                if (which == 0) {
                    // An add-placeholder preference is left alone, while a real reminder is
                    // removed from its category and an add entry is put back in its place.
                    if (!(notificationPreference instanceof NotificationAddPreference)
                            && notificationPreference instanceof NotificationPreference) {
                        // All-day and timed reminders live in separate categories, so the category
                        // key and the add key are chosen by the reminder's allDay flag.
                        if (((NotificationPreference) notificationPreference).allDay) {
                            PreferenceCategory category = (PreferenceCategory) lcfNotification.findPreference("preference_all_day_notification_category");
                            Intrinsics.checkNotNull(category);
                            category.removePreference(notificationPreference);
                            lcfNotification.addAddPreference(category, "preference_add_all_day_notification");
                        } else {
                            PreferenceCategory category = (PreferenceCategory) lcfNotification.findPreference("preference_notification_category");
                            Intrinsics.checkNotNull(category);
                            category.removePreference(notificationPreference);
                            lcfNotification.addAddPreference(category, "preference_add_default_notification");
                        }
                    }
                } else {
                    // allDay stays false for any preference that is not a
                    // BaseNotificationPreference, so those use the timed list.
                    boolean allDay = notificationPreference instanceof BaseNotificationPreference
                            && ((BaseNotificationPreference) notificationPreference).allDay;
                    // The last entry opens the custom notification dialog
                    if (allDay ? which == lcfNotification.getAllDayOptions().size() : which == lcfNotification.getTimedOptions().size() - 1) {
                        // Custom times are offered only when no upgrade prompt is due; otherwise
                        // the upgrade dialog is shown.
                        if (((ReminderStore) ((Lazy) lcfNotification.lazySecond).getValue()).shouldShowUpgrade()) {
                            UpgradeDialogHelper.instance.showUpgradeDialog(lcfNotification.getActivity(), R.string.want_to_upgrade);
                        } else {
                            CustomNotificationDialog customDialog = CustomNotificationDialog.newInstance();
                            Bundle bundle = new Bundle();
                            // The flags tell the custom dialog whether the reminder is all-day and
                            // to show the method choice; the listener then writes the result back
                            // to this preference.
                            bundle.putBoolean("all_day", allDay);
                            bundle.putBoolean("window_intact", true);
                            bundle.putBoolean("show_method", true);
                            customDialog.setArguments(bundle);
                            customDialog.listener = new NotificationChoiceListener(allDay, lcfNotification, notificationPreference, 5);
                            FragmentActivity activity = (AppCompatActivity) lcfNotification.getActivity();
                            // With no attached activity there is no fragment manager, so the
                            // dialog is skipped.
                            if (activity != null) {
                                customDialog.show(activity.getSupportFragmentManager(), "CustomNotificationDialog");
                            }
                        }
                    } else {
                        ArrayList values;
                        int index = which;
                        if (allDay) {
                            values = lcfNotification.getAllDayOptions();
                            // All-day rows are offset by one against their option list: which = 1
                            // reads index 0, and which = 3 reads index 2.
                            index--;
                        } else {
                            // Timed rows read the option at the same index as which.
                            values = lcfNotification.getTimedOptions();
                        }
                        Number minutes = (Integer) values.get(index);
                        Intrinsics.checkNotNull(minutes);
                        // The option is a count of minutes, passed on with the all-day flag so
                        // that updateNotification updates the right category.
                        lcfNotification.updateNotification(notificationPreference, minutes.intValue(), 0, allDay);
                    }
                }
                return;
            }

            // The editor's repeat choices: a listed rule, or the last item for the custom picker
            case 6: {
                String[] items = (String[]) first;
                EventEditor ee = (EventEditor) second;
                // The last item opens the custom recurrence picker; every earlier item is a
                // RecurrenceLabel at the same index in getRecurrenceOptions.
                if (which == items.length - 1) {
                    dialog.dismiss();
                    ee.showRecurrencePicker();
                } else {
                    java.util.ArrayList<Object> mRecurrenceOptions = ee.getRecurrenceOptions();
                    EventEditorBinding binding = (EventEditorBinding) ee.binding.content;
                    RecurrenceLabel rl = (RecurrenceLabel) mRecurrenceOptions.get(which);
                    // The label keeps the chosen RecurrenceLabel as its tag as well as showing its
                    // text.
                    binding.recurrenceLabel.setTag(rl);
                    binding.recurrenceLabel.setText(rl.label);
                    EventModel event = ee.getEventModel();
                    // A copy of the current event model is handed to the view model; the value
                    // taken from the chosen option is its recurrence rule (field 20).
                    ee.viewModel.updateModel(EventModel.copyWith$default(event, 0L, null, 0L, null, 0L, 0L, 0L, 0L, false, false, null, null, null, null, 0, 0, 0, 0, null, null, rl.rrule, 0, 0, null, null, false, false, 0, 0, null, 0, false, false, 0, null, null, null, 0, null, null, null, null, null, false, null, 0, null, -1048577, 8388607));
                    // The UNTIL test ignores case, and an end date is worked out only when the
                    // rule carries one; a null rule or a rule without UNTIL clears the end date.
                    if (rl.rrule != null && StringsKt.contains(rl.rrule, "UNTIL", true)) {
                        RecurrenceBuilder recurrence = new RecurrenceBuilder();
                        recurrence.parse(rl.rrule);
                        // The UNTIL value is parsed into a Calendar and then turned into a Julian
                        // day number for setUntilDate.
                        Calendar untilDate = AppUtils.parseDateTime(recurrence.until);
                        if (ee.getEventModel().getAllDay()) {
                            // All-day events use the parsed date as it is, with no time zone
                            // shift.
                            ee.setUntilDate(CalendarUtils.getJulianDay(untilDate));
                        } else {
                            // Timed events move the instant into the event's own time zone first,
                            // so the Julian day is the end date as seen in that zone and not in
                            // the zone used when parsing.
                            Calendar localTime = Calendar.getInstance(TimeZone.getTimeZone(ee.getEventModel().getTimezone()));
                            localTime.setTimeInMillis(untilDate.getTimeInMillis());
                            ee.setUntilDate(CalendarUtils.getJulianDay(localTime));
                        }
                    } else {
                        // -1 means that the rule has no end date.
                        ee.setUntilDate(-1);
                    }
                    // The dialog is closed only after the label, the model and the end date have
                    // all been updated.
                    dialog.dismiss();
                }
                return;
            }

            // Popup event list: open the chosen event
            default: {
                EventListAdapter adapter = (EventListAdapter) first;
                PopupEventListActivity activity = (PopupEventListActivity) second;
                // which indexes the adapter's items, and a null entry at that position makes the
                // click do nothing.
                EventInstanceView instance = (EventInstanceView) adapter.items.get(which);
                if (instance != null) {
                    EventViewLauncher launcher = (EventViewLauncher) ((Lazy) activity.secondLazy).getValue();
                    long eventId = instance.getEventId();
                    long begin = instance.getBegin();
                    long end = instance.getEnd();
                    Intrinsics.checkNotNull(launcher);
                    // The event id is appended to the events content URI, so for id 42 the intent
                    // views the events URI ending in /42.
                    Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
                    Intrinsics.checkNotNullExpressionValue(uri, "withAppendedId(...)");
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    // The tablet configuration opens the popup info activity and also passes the
                    // id as an extra; otherwise the full info activity gets the id only through
                    // the URI.
                    if (ResourceUtils.getBoolean(com.jalvivex.core.shared.R.bool.tablet_config)) {
                        intent.setClass((Context) ((Lazy) EventViewLauncher.contextLazy).getValue(), PopupEventInfoActivity.class);
                        intent.putExtra("id", eventId);
                        intent.putExtra("beginTime", begin);
                        intent.putExtra("endTime", end);
                        // Both targets receive the instance's begin and end times and the
                        // launchedFromWidget flag, so the info screen shows this occurrence.
                        intent.putExtra("launchedFromWidget", true);
                    } else {
                        intent.setClass((Context) ((Lazy) EventViewLauncher.contextLazy).getValue(), EventInfoActivity.class);
                        intent.putExtra("beginTime", begin);
                        intent.putExtra("endTime", end);
                        intent.putExtra("launchedFromWidget", true);
                    }
                    // The intent is started from the popup list activity, while its target class
                    // is set against the launcher's lazily obtained context.
                    activity.startActivity(intent);
                }
                return;
            }
        }
    }
}
