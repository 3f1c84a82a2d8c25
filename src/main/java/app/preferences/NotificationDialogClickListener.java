/*
 * Handles a choice made in a list dialog opened from the new-event settings screen, dismissing
 * that dialog first. Kind 0 serves a reminder row. Its first item removes the row and puts an add
 * entry back in its category, its last item opens a custom reminder dialog, and any other item
 * adds a reminder with the chosen minute value. Other kinds serve the default event duration. A
 * listed choice is saved under default_duration and shown as the summary, while the last item
 * opens a time picker. When the ReminderStore reports that an upgrade is required, both custom
 * paths show the upgrade prompt instead.
 */
package app.preferences;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.Time;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.preferences.BaseNotificationPreference;
import com.jalvivex.vera.calendarplus.preferences.NotificationAddPreference;
import com.jalvivex.vera.calendarplus.preferences.NotificationPreference;

import java.util.List;

import app.callbacks.NotificationChoiceListener;
import app.calendar.editevent.CustomNotificationDialog;

import monetization.ReminderStore;
import app.premium.UpgradeDialogHelper;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final NewEventPreferencesFragment owner;
    public final Preference preference;
    public NotificationDialogClickListener(NewEventPreferencesFragment newEventPreferencesFragment, Preference preference, int i) {
        this.kind = i;
        this.owner = newEventPreferencesFragment;
        this.preference = preference;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNull(dialogInterface);
                NewEventPreferencesFragment fragment = this.owner;
                dialogInterface.dismiss();
                Preference preference = this.preference;
                if (i == 0) {
                    // Item 0 only removes real reminder rows: for an add row or any other
                    // preference type it does nothing. The row's allDay flag picks both the
                    // category and the key of the add entry that replaces it.
                    if (!(preference instanceof NotificationAddPreference) && (preference instanceof NotificationPreference)) {
                        if (((NotificationPreference) preference).allDay) {
                            PreferenceCategory category = (PreferenceCategory) fragment.findPreference("preference_all_day_notification_category");
                            Intrinsics.checkNotNull(category);
                            category.removePreference(preference);
                            fragment.addAddNotificationPreference(category, "preference_add_all_day_notification");
                        } else {
                            PreferenceCategory category2 = (PreferenceCategory) fragment.findPreference("preference_notification_category");
                            Intrinsics.checkNotNull(category2);
                            category2.removePreference(preference);
                            fragment.addAddNotificationPreference(category2, "preference_add_default_notification");
                        }
                    }
                } else {
                    // z is true only for an all-day BaseNotificationPreference, and it selects
                    // both the list and the index mapping. All-day items are shifted by one
                    // against their values, timed items are not. With five values in each list,
                    // all-day item 3 reads value 2 and item 5 is custom, while timed item 3 reads
                    // value 3 and item 4 is custom.
                    boolean z = false;
                    if (preference instanceof BaseNotificationPreference && ((BaseNotificationPreference) preference).allDay) {
                        z = true;
                    }
                    // the last entry of the list opens the custom notification dialog
                    if (z ? i == fragment.getAllDayReminderValues().size() : i == fragment.getTimedReminderValues().size() - 1) {
                        // When an upgrade is required, the upgrade prompt replaces the custom dialog.
                        if (((ReminderStore) ((kotlin.Lazy) fragment.defaultCalendarLazy).getValue()).isUpgradeRequired()) {
                            UpgradeDialogHelper.instance.showUpgradeDialog(fragment.getActivity(), R.string.want_to_upgrade);
                        } else {
                            // The arguments carry the all-day flag. The custom reminder comes back
                            // through a NotificationChoiceListener holding this fragment and the
                            // same preference. With no activity the dialog is built but not shown.
                            CustomNotificationDialog customDialog = CustomNotificationDialog.newInstance();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("all_day", z);
                            bundle.putBoolean("window_intact", true);
                            bundle.putBoolean("show_method", true);
                            customDialog.setArguments(bundle);
                            customDialog.listener = new NotificationChoiceListener(z, fragment, preference, 6);
                            AppCompatActivity activity = (AppCompatActivity) fragment.getActivity();
                            if (activity != null) {
                                customDialog.show(activity.getSupportFragmentManager(), "CustomNotificationDialog");
                            }
                        }
                    } else {
                        Integer value = (Integer) (z ? fragment.getAllDayReminderValues().get(i - 1) : fragment.getTimedReminderValues().get(i));
                        Intrinsics.checkNotNull(value);
                        fragment.addNotificationPreference(preference, value.intValue(), 0, z);
                    }
                }
                return;
            default:
                Intrinsics.checkNotNull(dialogInterface);
                dialogInterface.dismiss();
                NewEventPreferencesFragment fragment2 = this.owner;
                // Labels and minutes are read at the same index, so both lists must keep the same
                // length and order. The last label is the custom entry and takes the else branches
                // instead.
                List duration_labels = fragment2.getTimedReminderLabels();
                if (i != duration_labels.size() - 1) {
                    SharedPreferences.Editor editor = fragment2.getSharedPreferencesInstance().edit();
                    Object value = fragment2.getTimedReminderMinutes().get(i);
                    Intrinsics.checkNotNullExpressionValue(value, "get(...)");
                    int duration_minutes = ((Number) value).intValue();
                    editor.putInt("default_duration", duration_minutes);
                    editor.apply();
                    Preference preference_duration = this.preference;
                    List values2 = fragment2.getTimedReminderLabels();
                    CharSequence char_seq_duration_label = (CharSequence) values2.get(i);
                    preference_duration.setSummary(char_seq_duration_label);
                } else if (((ReminderStore) ((kotlin.Lazy) fragment2.defaultCalendarLazy).getValue()).isUpgradeRequired()) {
                    UpgradeDialogHelper.instance.showUpgradeDialog(fragment2.getActivity(), R.string.want_to_upgrade);
                } else {
                    // Seeded from defaultDurationValue: 90 becomes hour 1, minute 30, and exactly
                    // 1440 becomes hour 24, which is then folded to 0:00. Rejoining hour and
                    // minute into total_minutes and splitting again gives the same pair back, so
                    // the picker receives time_second's fields.
                    Time time_second = new Time();
                    int default_duration_minutes = ((Number) fragment2.defaultDurationValue.getValue()).intValue();
                    time_second.hour = (default_duration_minutes / 60);
                    time_second.minute = (default_duration_minutes % 60);
                    if (time_second.hour == 24 && time_second.minute == 0) {
                        time_second.hour = 0;
                    }
                    // Only exactly 1440 is folded. 1500 reaches the picker as hour 25 and
                    // minute 0.
                    int total_minutes = (time_second.hour * 60) + time_second.minute;
                    int titleResId = R.string.settings_default_event_duration_title_spinner;
                    // A 24-hour clock face (format 1) in clock input mode (0).
                    MaterialTimePicker timePicker = new MaterialTimePicker.Builder()
                            .setTimeFormat(1)
                            .setHour(total_minutes / 60)
                            .setMinute(total_minutes % 60)
                            .setInputMode(0)
                            .setTitleText(titleResId)
                            .build();
                    // The same Time object goes to the positive-button listener, with the picker,
                    // this fragment and the preference whose summary shows the duration.
                    timePicker.addOnPositiveButtonClickListener(new TimePickerClickListener(
                            time_second, timePicker, fragment2, this.preference, 0));
                    timePicker.show(fragment2.requireActivity().getSupportFragmentManager(),
                            "EventDurationFrag");
                }
                return;
        }
    }
}
