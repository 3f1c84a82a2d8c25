/*
 * Drives the default snooze setting. A click shows the fragment's snooze labels with the stored
 * value preselected, and passes the choice to a ClickDispatcher. A custom time from the time
 * picker is converted to minutes, given to ensureSnoozeValue, saved, and shown as the preference
 * summary. Values and labels come from the fragment's parallel lists, so an index in one selects
 * the matching entry in the other.
 */
package app.preferences;

import android.content.SharedPreferences;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jalvivex.calendarplus.integration.R;

import java.util.ArrayList;

import calendar.settings.wizard.ClickDispatcher;
import app.calendar.editevent.EventReminderFormatter;

/**
 * Handles the default snooze preference. A click opens a list of preset values, and onTimeSet
 * stores a time chosen by the user.
 */
public final class SnoozePreferenceListener implements com.wdullaer.materialdatetimepicker.time.TimePickerDialog.OnTimeSetListener, Preference.OnPreferenceClickListener {
  public final NotificationPreferencesFragment fragment;
  public final Preference preference;

  public SnoozePreferenceListener(NotificationPreferencesFragment fragment, Preference preference) {
    this.fragment = fragment;
    this.preference = preference;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    FragmentActivity activity = fragment.getActivity();
    // Without an attached activity no dialog can be built. The click is still reported as handled.
    if (activity == null) {
      return true;
    }
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
    String title = fragment.getString(R.string.preferences_default_snooze_dialog);
    builder.setTitle(title);
    builder.setNegativeButton(android.R.string.cancel, null);

    // An unset snooze defaults to 5 minutes. Its position in the value list becomes the checked
    // item of the dialog.
    int current =
        fragment.getSharedPrefs()
            .getInt("preferences_default_snooze", 5);
    int checkedItem = EventReminderFormatter.indexOfValue(current, fragment.getSnoozeValues());
    builder.setSingleChoiceItems(new ArrayAdapter(fragment.requireContext(), android.R.layout.simple_spinner_dropdown_item, fragment.getSnoozeLabels()),
        checkedItem, new ClickDispatcher(5, fragment, this.preference));
    builder.show().setCanceledOnTouchOutside(true);
    return true;
  }

  @Override
  public void onTimeSet(com.wdullaer.materialdatetimepicker.time.TimePickerDialog timePicker, int hour, int minute, int second) {
    // Seconds are ignored. Example: 1 hour 30 minutes gives 90.
    final int minutes = hour * 60 + minute;
    EventReminderFormatter.ensureSnoozeValue(
        fragment.getActivity(), fragment.getSnoozeValues(), fragment.getSnoozeLabels(), minutes
    );

    // The label lookup expects the minutes to be in snoozeValues after ensureSnoozeValue, with the
    // matching label at the same index in snoozeLabels.
    ArrayList snoozeValues = fragment.getSnoozeValues();
    int index = snoozeValues.indexOf(Integer.valueOf(minutes));

    ArrayList snoozeLabels = fragment.getSnoozeLabels();
    String value = (String) snoozeLabels.get(index);

    SharedPreferences.Editor editor = fragment.getSharedPrefs().edit();
    // The same minutes are stored both as the default snooze and as the custom snooze.
    editor.putInt("preferences_default_snooze", minutes);
    editor.putInt("preferences_custom_snooze", minutes);
    editor.apply();

    preference.setSummary(value);
  }

}
