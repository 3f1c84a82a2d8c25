package app.dispatch;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jalvivex.calendarplus.integration.R;

import java.util.ArrayList;
import java.util.List;

import app.calendar.event.EditorPreferences;
import app.calendar2.DisplayCalendarItem;
import app.preferences.NewEventPreferencesFragment;
import app.preferences.NotificationDialogClickListener;
import kotlin.jvm.functions.Function1;

/**
 * Listeners of the new-event settings, selected by kind.
 * Kind 10 (first: the shared list of picker rows, second: the NewEventPreferencesFragment) is the
 * default-calendar picker's CopyToCalendarsDialog.dialogListener: given the loaded calendars it
 * refills the shared list with a "last used" row (id -1) followed by them and returns that list
 * for the dialog to show, so the pick callback finds the picked row in the same list.
 * Kind 11 (first: the fragment, second: the default-duration preference) opens the default
 * duration list on a click, with the stored duration checked.
 * Kind 8 (first: the app theme's ListPreference) shows a picked theme as the row's summary and
 * applies it to the app at once; the row stores the pick.
 */
public final class DispatchListener implements Function1<List<DisplayCalendarItem>, List<DisplayCalendarItem>>,
        Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public List<DisplayCalendarItem> invoke(List<DisplayCalendarItem> calendars) {
        ArrayList<DisplayCalendarItem> rows = (ArrayList<DisplayCalendarItem>) this.first;
        NewEventPreferencesFragment fragment = (NewEventPreferencesFragment) this.second;
        rows.clear();
        // A stored defaultCalendarId of -1 means "last used calendar".
        rows.add(new DisplayCalendarItem(-1, 0, fragment.getString(R.string.default_calendar_last_used), null));
        if (calendars != null) {
            rows.addAll(calendars);
        }
        return rows;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        NewEventPreferencesFragment fragment = (NewEventPreferencesFragment) this.first;
        Preference durationPreference = (Preference) this.second;
        SharedPreferences preferences = fragment.getSharedPreferencesInstance();
        // The stored value is read again here, as a pick from this list changes it.
        int checked = fragment.getTimedReminderMinutes().indexOf(preferences.getInt("default_duration", 60));
        CharSequence[] labels = (CharSequence[]) fragment.getTimedReminderLabels().toArray(new CharSequence[0]);
        new MaterialAlertDialogBuilder(fragment.requireContext())
                .setTitle(R.string.settings_default_event_duration_title_spinner)
                .setSingleChoiceItems(labels, checked, new NotificationDialogClickListener(fragment, durationPreference, 1))
                .show();
        return true;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        ListPreference themePreference = (ListPreference) this.first;
        int themeIndex = Integer.parseInt((String) newValue);
        themePreference.setSummary(themePreference.getEntries()[themeIndex]);
        AppCompatDelegate.setDefaultNightMode(EditorPreferences.getNightMode(themeIndex));
        return true;
    }
}
