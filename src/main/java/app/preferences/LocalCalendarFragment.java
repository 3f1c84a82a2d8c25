/*
 * Drives the settings screen of one local calendar. onCreatePreferences starts a coroutine on the
 * IO dispatcher that passes an id selection to refreshCalendarList. Reminders are added or edited
 * through showNotificationPicker and updateNotification. These keep an add entry at the end of
 * each reminder category while the category is below maxNotifications. onPause turns both
 * categories into comma-separated strings keyed by the calendar id and then notifies the hosting
 * PreferencesActivity. The delete confirmation and rename dialogs hand their OK clicks to
 * DialogClickHandler and ClickDispatcher.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.activities.PreferencesActivity;
import com.jalvivex.vera.calendarplus.preferences.BaseNotificationPreference;
import com.jalvivex.vera.calendarplus.preferences.NotificationAddPreference;
import com.jalvivex.vera.calendarplus.preferences.NotificationPreference;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.calendar.editevent.EventReminderFormatter;
import selection.SelectorHelper;
import app.calendar2.Calendar2;
import app.calendar3.DialogClickHandler;
import app.theme.ThemeAttributes;
import calendar.settings.wizard.ClickDispatcher;
import listeners.NoOpListener;

/**
 * Settings screen for one local calendar. Its menu renames or deletes the calendar. It also lists
 * the timed and all-day default reminders, which onPause writes to shared preferences.
 */
public final class LocalCalendarFragment extends PreferenceFragmentCompat {
    public String title;
    /**
     * This caps the number of preferences in one reminder category, the add entry included, and is
     * checked before an add entry is appended.
     */
    public int maxNotifications;
    /**
     * The id is built into the per-calendar preference keys in onPause; for id 7 the timed key is
     * calendar_7_notification.
     */
    public long calendarId;
    /**
     * This is the calendar being edited. While it is null, onPause saves nothing and the dialogs
     * show a null name.
     */
    public Calendar2 eventInfo;
    /**
     * These lazies are created in the constructor in SYNCHRONIZED mode, so each
     * KoinFactoryProvider runs at most once, even across threads.
     */
    public final Lazy<kotlinx.coroutines.CoroutineScope> lazyFirst;
    public final Object lazySecond;
    /**
     * Yields the SharedPreferences that onPause writes to. It is declared as Object and cast back
     * to Lazy where it is used.
     */
    public final Object lazyPreferences;
    public final Object lazyThird;
    public final Lazy<app.calendar2.CalendarDao> lazyFourth;

    public SelectorHelper dialogHelper;

    /**
     * These lazies are filled on first access from PreferenceValueProvider with the given
     * selector. The timed and all-day options hold reminder minutes as Numbers. The first element
     * of headerItems heads the picker list and customLabel ends it.
     */
    public final Lazy timedOptions = LazyKt.lazy(new PreferenceValueProvider(this, 0));
    public final Lazy headerItems = LazyKt.lazy(new PreferenceValueProvider(this, 2));
    public final Lazy allDayOptions = LazyKt.lazy(new PreferenceValueProvider(this, 3));
    public final Lazy dividerLazy = LazyKt.lazy(ArrayList::new);
    public final Lazy customLabel = LazyKt.lazy(new PreferenceValueProvider(this, 4));

    public LocalCalendarFragment() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.lazyFirst = LazyKt.lazy(mode, new KoinFactoryProvider(this, 0));
        this.lazySecond = LazyKt.lazy(mode, new KoinFactoryProvider(this, 1));
        this.lazyPreferences = LazyKt.lazy(mode, new KoinFactoryProvider(this, 2));
        this.lazyThird = LazyKt.lazy(mode, new KoinFactoryProvider(this, 3));
        this.lazyFourth = LazyKt.lazy(mode, new KoinFactoryProvider(this, 4));
    }

    public final ArrayList getTimedOptions() {
        return (ArrayList) this.timedOptions.getValue();
    }

    /**
     * Builds the picker list as the header, then option labels, then the custom label. With five
     * all-day options the list holds the header, options 0 to 3 and the custom label, six entries.
     * With five timed options it holds the header, options 1 to 3 and the custom label, five
     * entries.
     */
    public final void showNotificationPicker(Preference preference) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preference, "preference");
        // Only a BaseNotificationPreference carries allDay, so any other preference is treated as
        // a timed reminder.
        boolean allDay = preference instanceof BaseNotificationPreference && ((BaseNotificationPreference) preference).allDay;
        ArrayList listC = new ArrayList();
        listC.add(((ArrayList) this.headerItems.getValue()).get(0));
        if (allDay) {
            // The last all-day option is left out, while the first one is kept.
            int size = getAllDayOptions().size() - 1;
            for (int i = 0; i < size; i++) {
                listC.add(EventReminderFormatter.formatReminderLabel(getActivity(), ((Number) getAllDayOptions().get(i)).intValue(), 0, allDay));
            }
        } else {
            // The first and last timed options are left out of the list
            int size2 = getTimedOptions().size() - 1;
            for (int i = 1; i < size2; i++) {
                listC.add(EventReminderFormatter.formatReminderLabel(getActivity(), ((Number) getTimedOptions().get(i)).intValue(), 0, allDay));
            }
        }
        listC.add((String) this.customLabel.getValue());
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(requireActivity());
        if (allDay) {
            materialAlertDialogBuilder.setTitle(getString(R.string.preferences_edit_allday_notifications_header));
        } else {
            materialAlertDialogBuilder.setTitle(getString(R.string.preferences_edit_timed_notifications_header));
        }
        // No item is preselected (-1). A tap goes to ClickDispatcher with selector 3 and the
        // preference being edited.
        materialAlertDialogBuilder.setSingleChoiceItems(new ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, listC), -1, new ClickDispatcher(3, this, preference));
        materialAlertDialogBuilder.show().setCanceledOnTouchOutside(true);
    }

    @Override
    public final void onAttach(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
    }

    /**
     * Tints the edit and delete icons with the theme's colorOnSurface. SRC_ATOP keeps each icon's
     * shape and replaces its color, and an item with no icon is left as it is.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menu, "menu");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menuInflater, "inflater");
        menuInflater.inflate(R.menu.local_calendar_edit, menu);
        int tint = ThemeAttributes.resolveThemeColor(requireActivity(), com.google.android.material.R.attr.colorOnSurface);
        Drawable icon = menu.findItem(R.id.info_action_edit).getIcon();
        if (icon != null) {
            icon.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
        }
        Drawable icon2 = menu.findItem(R.id.info_action_delete).getIcon();
        if (icon2 != null) {
            icon2.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        Calendar2 calendar2 = this.eventInfo;
        // Saving runs on every pause, whether or not anything changed. It is skipped when no
        // calendar is loaded or its access level is below 500.
        if (calendar2 == null || calendar2.accessLevel < 500) {
            return;
        }
        // Reminder minutes and methods are stored per calendar as comma-separated lists
        String str = String.format("calendar_%d_notification", Arrays.copyOf(new Object[]{Long.valueOf(this.calendarId)}, 1));
        String str2 = String.format("calendar_%d_notification_method", Arrays.copyOf(new Object[]{Long.valueOf(this.calendarId)}, 1));
        // The category must exist: checkNotNull below throws if the screen lacks it.
        PreferenceCategory preferenceCategory = (PreferenceCategory) findPreference("preference_notification_category");
        SharedPreferences.Editor editorEdit = ((SharedPreferences) ((Lazy) this.lazyPreferences).getValue()).edit();
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        kotlin.jvm.internal.Intrinsics.checkNotNull(preferenceCategory);
        int size = preferenceCategory.getPreferenceCount();
        for (int i = 0; i < size; i++) {
            Preference preferenceJ = preferenceCategory.getPreference(i);
            // Add entries and any other child that is not a NotificationPreference are skipped, so
            // the lists hold only real reminders.
            NotificationPreference notificationPreference = preferenceJ instanceof NotificationPreference ? (NotificationPreference) preferenceJ : null;
            if (notificationPreference != null) {
                sb.append(notificationPreference.minutes);
                sb.append(",");
                sb2.append(notificationPreference.method);
                sb2.append(",");
            }
        }
        String string = sb.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        // Both builders gain one comma per reminder, so cutting one character from each keeps them
        // aligned. For example, reminders 10 and 30, both with method 1, give "10,30" and "1,1".
        if (StringsKt.endsWith(string, ",", false)) {
            sb.setLength(sb.length() - 1);
            sb2.setLength(sb2.length() - 1);
        }
        if (sb.length() > 0) {
            editorEdit.putString(str, sb.toString());
            editorEdit.putString(str2, sb2.toString());
        } else {
            // With no reminders both keys get null, which SharedPreferences.Editor treats as
            // removing them.
            editorEdit.putString(str, null);
            editorEdit.putString(str2, null);
        }
        PreferenceCategory preferenceCategory2 = (PreferenceCategory) findPreference("preference_all_day_notification_category");
        String str3 = String.format("calendar_%d_allday_notification", Arrays.copyOf(new Object[]{Long.valueOf(this.calendarId)}, 1));
        String str4 = String.format("calendar_%d_allday_notification_method", Arrays.copyOf(new Object[]{Long.valueOf(this.calendarId)}, 1));
        // The builders are reused for the all-day category, so they must be cleared first.
        sb.setLength(0);
        sb2.setLength(0);
        kotlin.jvm.internal.Intrinsics.checkNotNull(preferenceCategory2);
        int size2 = preferenceCategory2.getPreferenceCount();
        for (int i = 0; i < size2; i++) {
            Preference preferenceJ2 = preferenceCategory2.getPreference(i);
            NotificationPreference notificationPreference2 = preferenceJ2 instanceof NotificationPreference ? (NotificationPreference) preferenceJ2 : null;
            if (notificationPreference2 != null) {
                sb.append(notificationPreference2.minutes);
                sb.append(",");
                sb2.append(notificationPreference2.method);
                sb2.append(",");
            }
        }
        String string2 = sb.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "toString(...)");
        if (StringsKt.endsWith(string2, ",", false)) {
            sb.setLength(sb.length() - 1);
            sb2.setLength(sb2.length() - 1);
        }
        if (sb.length() > 0) {
            editorEdit.putString(str3, sb.toString());
            editorEdit.putString(str4, sb2.toString());
        } else {
            editorEdit.putString(str3, null);
            editorEdit.putString(str4, null);
        }
        // One apply covers the timed and all-day keys together.
        editorEdit.apply();
        // The activity is told only after apply, when the in-memory preferences already hold the
        // new strings.
        PreferencesActivity preferencesActivity = (PreferencesActivity) getActivity();
        if (preferencesActivity != null) {
            preferencesActivity.onNotificationPreferencesSaved();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() == R.id.info_action_delete) {
            Context contextI0 = requireActivity();
            int titleRes = R.string.delete_recurring_event_title;
            Calendar2 calendar2 = this.eventInfo;
            // The calendar's display name fills the title string's placeholder, or null if no
            // calendar is loaded.
            String string = contextI0.getString(titleRes, calendar2 != null ? calendar2.displayName : null);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(requireActivity());
            // DialogClickHandler with selector 8 handles a confirmed delete, and NoOpListener
            // covers cancel.
            materialAlertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogClickHandler(8, this));
            materialAlertDialogBuilder.setNegativeButton(android.R.string.cancel, new NoOpListener(2));
            materialAlertDialogBuilder.setCancelable(true);
            materialAlertDialogBuilder.setTitle(string);
            materialAlertDialogBuilder.setMessage(R.string.warning_calendar_delete);
            materialAlertDialogBuilder.show();
            return true;
        }
        if (menuItem.getItemId() == R.id.info_action_edit) {
            View viewInflate = requireActivity().getLayoutInflater().inflate(R.layout.edit_local_calendar, null);
            EditText editText = (EditText) viewInflate.findViewById(R.id.calendar_name_edittext);
            MaterialAlertDialogBuilder materialAlertDialogBuilder2 = new MaterialAlertDialogBuilder(requireActivity());
            // ClickDispatcher with selector 4 gets the EditText so it can read the new name when
            // OK is pressed.
            materialAlertDialogBuilder2.setPositiveButton(android.R.string.ok, new ClickDispatcher(4, editText, this));
            materialAlertDialogBuilder2.setNegativeButton(android.R.string.cancel, new NoOpListener(3));
            materialAlertDialogBuilder2.setView(viewInflate);
            // create is used instead of show so that the text, listeners and title can be set
            // before the dialog appears.
            AlertDialog dialogE = materialAlertDialogBuilder2.create();
            Calendar2 calendar22 = this.eventInfo;
            editText.setText(calendar22 != null ? calendar22.displayName : null);
            // The watcher is attached after setText, so filling in the current name does not
            // trigger it.
            editText.addTextChangedListener(new PresetNameWatcher(dialogE, 0));
            dialogE.setOnShowListener(new EmptyDialogShowListener());
            Calendar2 calendar23 = this.eventInfo;
            dialogE.setTitle(calendar23 != null ? calendar23.displayName : null);
            dialogE.show();
            return true;
        }
        return false;
    }

    @Override
    public final void onResume() {
        // The action bar title is set from the fragment arguments on each resume. checkNotNull
        // throws if the host has no support action bar.
        super.onResume();
        String string = requireArguments().getString("title");
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        ActionBar actionBar = appCompatActivity != null ? appCompatActivity.getSupportActionBar() : null;
        kotlin.jvm.internal.Intrinsics.checkNotNull(actionBar);
        actionBar.setTitle(string);
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // No preference XML is inflated here. The selection, for example "_id = 12", goes to
        // refreshCalendarList on the IO dispatcher within the lifecycle scope, so the work stops
        // when that lifecycle is destroyed. A missing argument yields "_id = null".
        String strL = "_id = " + requireArguments().getString("calendar_id");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> RefreshCalendarListKt.refreshCalendarList(this, strL, continuation));
    }

    public final void addAddPreference(PreferenceCategory preferenceCategory, String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(preferenceCategory);
        // An add entry is appended only below the cap and only if the category lacks that key, so
        // repeated calls never create a second one.
        if (preferenceCategory.getPreferenceCount() < this.maxNotifications && preferenceCategory.findPreference(str) == null) {
            NotificationAddPreference notificationAddPreference = new NotificationAddPreference(getActivity());
            preferenceCategory.addPreference(notificationAddPreference);
            // The allDay flag is derived from the key, so only the all-day key produces an all-day
            // add entry.
            notificationAddPreference.allDay = str.equals("preference_add_all_day_notification");
            notificationAddPreference.setTitle(notificationAddPreference.getContext().getString(R.string.add_notification_label));
            notificationAddPreference.setKey(str);
            // Taps on the add entry go to SyncToggleListener.
            notificationAddPreference.setOnPreferenceClickListener(new SyncToggleListener(this));
        }
    }

    public final void updateNotification(Preference preference, int minutes, int method, boolean allDay) {
        PreferenceCategory preferenceCategory;
        // An existing reminder is edited in place: its minutes, method and title change and its
        // position stays the same.
        if (preference instanceof NotificationPreference) {
            NotificationPreference notificationPreference = (NotificationPreference) preference;
            notificationPreference.minutes = minutes;
            notificationPreference.method = method;
            preference.setTitle(EventReminderFormatter.formatReminderLabel(getActivity(), minutes, method, allDay));
            return;
        }
        // The "add" entry is removed and appended again after the new reminder
        if (allDay) {
            preferenceCategory = (PreferenceCategory) findPreference("preference_all_day_notification_category");
            if (preferenceCategory != null) {
                // The add entry must be present at this point; checkNotNull throws if it is not.
                Preference preferenceD = findPreference("preference_add_all_day_notification");
                kotlin.jvm.internal.Intrinsics.checkNotNull(preferenceD);
                preferenceCategory.removePreference(preferenceD);
            }
        } else {
            preferenceCategory = (PreferenceCategory) findPreference("preference_notification_category");
            if (preferenceCategory != null) {
                Preference preferenceD2 = findPreference("preference_add_default_notification");
                kotlin.jvm.internal.Intrinsics.checkNotNull(preferenceD2);
                preferenceCategory.removePreference(preferenceD2);
            }
        }
        NotificationPreference notificationPreference2 = new NotificationPreference(getActivity());
        notificationPreference2.setTitle(EventReminderFormatter.formatReminderLabel(getActivity(), minutes, method, allDay));
        notificationPreference2.minutes = minutes;
        notificationPreference2.method = method;
        notificationPreference2.allDay = allDay;
        // Later taps on the new reminder go to PreferenceChangeListener with selector 2.
        notificationPreference2.setOnPreferenceClickListener(new PreferenceChangeListener(this, notificationPreference2, 2));
        if (preferenceCategory != null) {
            preferenceCategory.addPreference(notificationPreference2);
        }
        // Once the category reaches the cap, for example 5 entries with maxNotifications at 5, no
        // add entry is put back. Below the cap it returns at the end, after the new reminder.
        if (preferenceCategory != null && preferenceCategory.getPreferenceCount() >= this.maxNotifications) {
            return;
        }
        if (allDay) {
            addAddPreference(preferenceCategory, "preference_add_all_day_notification");
        } else {
            addAddPreference(preferenceCategory, "preference_add_default_notification");
        }
    }

    public final ArrayList getAllDayOptions() {
        return (ArrayList) this.allDayOptions.getValue();
    }
}
