/*
 * Builds the day-and-week-view settings screen. onCreatePreferences reads each stored value from
 * the shared preferences, shows it on its preference with a formatted summary, and attaches a
 * numbered listener to each item. The startTime and endTime fields hold the business hours loaded
 * there, and showHourPicker reads them back to seed the time picker. showColorPicker opens the
 * colour dialog for the four colour panels, closing any earlier one first. updateIndentPreference
 * enables the indent switch only while business hours are on and the overlap style is 0, and the
 * lifecycle callbacks set the bar title and notify the host activity.
 */
package app.preferences;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.text.format.Time;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreferenceCompat;

import app.calendar.event.EditorPreferences;
import app.calendar.event.PreferenceDefaults;
import app.colorpicker.ColorPickerDialog;
import app.calendar.monthbyweek.ColorChangeListener;
import listeners.NoOpListener;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.core.shared.preferences.IntegerListPreference;
import com.jalvivex.vera.calendarplus.activities.PreferencesActivity;
import com.jalvivex.vera.calendarplus.preferences.ColorPanelPreference;
import event.store.EventStoreCallback;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.handlers.ChangeHandler;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class DayWeekPreferencesFragment extends BasePreferencesFragment {
    /**
     * Business start and end hours. onCreatePreferences sets them to today at the stored hour with
     * minutes and seconds at zero, and showHourPicker seeds the picker from them.
     */
    public final Time startTime = new Time();
    public final Time endTime = new Time();
    /**
     * Built lazily on the first getValue(). ChoiceListSupplier kind 0 supplies the entries and
     * kind 1 the entry values of the overlapping-events list in onCreatePreferences.
     */
    public final Lazy languageEntries = LazyKt.lazy(new ChoiceListSupplier(this, 0));
    public final Lazy entryValues = LazyKt.lazy(new ChoiceListSupplier(this, 1));
    /**
     * Cached title for the colour dialog. It is filled from the first item of R.array.visibility
     * on the first showColorPicker call and reused afterwards.
     */
    public String visibilityValue;

    /**
     * Zero returns the bare "0" without going through the plural resource. Any other count picks
     * the plural form for that count and fills it in: 30 gives the Nminutes quantity string
     * formatted with 30, in the default locale.
     */
    public final String formatMinutes(int minutes) {
        if (minutes == 0) {
            return "0";
        } else {
            String label = getResources().getQuantityString(R.plurals.Nminutes, minutes);
            Intrinsics.checkNotNullExpressionValue(label, "getQuantityString(...)");
            return String.format(label, Arrays.copyOf(new Object[]{Integer.valueOf(minutes)}, 1));
        }
    }

    public final void showHourPicker(boolean isStartTime) {
        // Returns without showing anything when the fragment is detached, because requireActivity
        // below would throw.
        if (!isAdded()) {
            return;
        } else {
            int hr = 0;
            int min = 0;
            // The picker starts from whichever of the two stored times was requested; after
            // onCreatePreferences both have minute 0.
            hr = isStartTime ? this.startTime.hour : this.endTime.hour;
            min = isStartTime ? this.startTime.minute : this.endTime.minute;
            boolean is24 = PreferenceDefaults.is24HourFormat(getActivity());
            int i = 1;
            // The time format is 1 for a 24-hour clock and 0 for a 12-hour clock.
            int clockFormat = is24 ? i : 0;

            // Keeps the minute within 0..59 before it reaches the builder; 75 would become 15.
            int mMinute = min % 60;

            // Input mode 0 opens the clock face; title, buttons and theme keep the picker's
            // defaults.
            MaterialTimePicker mTimePicker = new MaterialTimePicker.Builder()
                    .setTimeFormat(clockFormat)
                    .setHour(hr)
                    .setMinute(mMinute)
                    .setInputMode(0)
                    .build();
            // The positive-button listener receives the flag, this fragment and the picker, so it
            // is told which of the two times was being edited.
            mTimePicker.addOnPositiveButtonClickListener(new TimePickerClickListener2(isStartTime, this, mTimePicker, 0));
            // Shown through the activity's fragment manager, not the child manager, under a fixed
            // tag.
            mTimePicker.show(requireActivity().getSupportFragmentManager(), "hourPickerDialogFragment");
        }
    }

    public final void showColorPicker(ColorPanelPreference preference) {
        Intrinsics.checkNotNullParameter(preference, "preference");
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
        String TAG_H = "ColorPickerDialogFragment";

        // A colour dialog still registered under the same tag is dismissed first, so two dialogs
        // under this tag are not stacked.
        DialogFragment existingColorPicker = (ColorPickerDialog) fragmentManager.findFragmentByTag(TAG_H);
        if (existingColorPicker != null) {
            boolean animate = false;
            boolean immediate = false;
            existingColorPicker.dismiss();
        }

        // The dialog starts on the panel's current colour, passed in the arguments bundle under
        // the key "color".
        int color = preference.getColor();
        Bundle bundle = new Bundle();
        bundle.putInt("color", color);
        String key = preference.getKey();
        int labelResId = R.string.select_color_label;
        if (key != null) {
            // Only these four keys get a specific title resource. Any other key, or a null key,
            // keeps the generic select_color_label.
            switch (key) {
                case "preferences_past_timeline_bg_color":
                    labelResId = com.jalvivex.widgets.presentation.R.string.past_timeline_background_color;
                    break;
                case "preferences_primary_bg_color":
                    labelResId = com.jalvivex.widgets.presentation.R.string.primary_background_color;
                    break;
                case "preferences_hour_bg_color":
                    labelResId = com.jalvivex.widgets.presentation.R.string.hour_background_color;
                    break;
                case "preferences_hour_text_color":
                    labelResId = com.jalvivex.widgets.presentation.R.string.hour_text_color;
                    break;
            }
        }

        ColorPickerDialog colorPickerDialog = new ColorPickerDialog();
        colorPickerDialog.setArguments(bundle);
        colorPickerDialog.dialogTitleRes = labelResId;
        // The positive listener gets the dialog, this fragment, the preference and its key. The
        // neutral listener below is a ColorChangeListener built for the same preference and key.
        colorPickerDialog.positiveClickListener = new ColorPickerClickListener(colorPickerDialog, this, preference, key, 0);
        colorPickerDialog.negativeClickListener = new NoOpListener(4);
        // visibilityValue is looked up only once; later calls reuse the cached string as
        // dialogTitle.
        boolean visible = visibilityValue == null;
        if (visible) {
            String[] visibilityOptions = getResources().getStringArray(R.array.visibility);
            Intrinsics.checkNotNullExpressionValue(visibilityOptions, "getStringArray(...)");
            visibilityValue = visibilityOptions[0];
        }
        colorPickerDialog.dialogTitle = visibilityValue;
        colorPickerDialog.neutralClickListener = new ColorChangeListener(this, preference, key, 1);
        // Runs queued fragment transactions, including the dismissal above, before the isAdded
        // check and show. This way the new dialog is added after the old one is gone.
        fragmentManager.executePendingTransactions();
        if (!colorPickerDialog.isAdded()) {
            colorPickerDialog.show(fragmentManager, TAG_H);
        }
    }

    /**
     * Sets the action bar title each time the screen resumes. It does nothing if the fragment is
     * detached or the activity has no action bar.
     */
    @Override 
    public final void onResume() {
        super.onResume();
        AppCompatActivity activity = (AppCompatActivity)getActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) actionBar.setTitle(R.string.preferences_day_and_week_view);
        }
    }

    /**
     * The indent switch is enabled only when both flags are true. With business hours on and
     * overlap style 1, indentPref is false and the switch is disabled. A missing preference is
     * ignored.
     */
    public final void updateIndentPreference(boolean businessHoursEnabled, boolean indentPref) {
        Preference preference = findPreference("preferences_indent_events_by_original_start_time");

        Preference preference2 = (SwitchPreferenceCompat)preference;
        if (preference2 != null) {
            preference2.setEnabled(businessHoursEnabled && indentPref);
        }

    }

    /**
     * The activity is told about the pause only while attached.
     */
    @Override
    public final void onPause() {
        super.onPause();
        PreferencesActivity activity = (PreferencesActivity)getActivity();
        if (activity != null) activity.refreshState();
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The screen's XML is loaded first; every findPreference below depends on it.
        loadPreferences(rootKey, R.xml.day_and_week_view_preferences);
        super.onCreatePreferences(savedInstanceState, rootKey);
        Preference enableBusinessHoursPref = findPreference("preferences_enable_business_hours");
        // Each checkNotNull in this method throws if the XML lacks the key, so the keys here and
        // in the XML must stay in step.
        Intrinsics.checkNotNull(enableBusinessHoursPref);
        SharedPreferences prefs = getSharedPreferencesInstance();
        boolean enabledByDefault = false;
        SwitchPreferenceCompat switchPref = (SwitchPreferenceCompat)enableBusinessHoursPref;
        // Business hours default to off when nothing is stored.
        switchPref.setChecked(prefs.getBoolean(switchPref.getKey(), enabledByDefault));
        // Kind 0 is used for the business-hours switch. Kinds 1 to 7 follow for the later
        // preferences, and each listener is created with this fragment.
        SettingsChangeListener listener = new SettingsChangeListener(this, 0);
        switchPref.setOnPreferenceChangeListener(listener);

        Preference startHourPref = findPreference("preferences_business_start_hour");
        SharedPreferences prefs2 = getSharedPreferencesInstance();
        Intrinsics.checkNotNull(startHourPref);
        String startKey = startHourPref.getKey();

        int startHourDefault = 7;
        // The start hour defaults to 7 when nothing is stored.
        int startHour = prefs2.getInt(startKey, startHourDefault);
        Time time = this.startTime;
        // The result is today's date at the stored hour, with minutes and seconds zeroed. It is
        // used to format the summary and is later read by showHourPicker; a stored 7 gives a
        // summary for 7:00 today.
        time.setToNow();
        time.second = 0;
        time.minute = 0;
        time.hour = startHour;

        boolean use24h = PreferenceDefaults.is24HourFormat(getActivity());
        // 129 is DateUtils.FORMAT_SHOW_TIME (1) with FORMAT_24HOUR (128), and 65 is
        // FORMAT_SHOW_TIME with FORMAT_12HOUR (64). The summary therefore shows only the time, in
        // the user's clock style; the same flags are reused for the end hour.
        int timeFlags = use24h ? 129 : 65;
        String timeString = DateUtils.formatDateTime(getActivity(), time.toMillis(true), timeFlags);
        startHourPref.setSummary(timeString);

        SettingsChangeListener startListener = new SettingsChangeListener(this, 1);
        // Kind 1 handles clicks on the start hour, and kind 2, below, handles clicks on the end
        // hour.
        startHourPref.setOnPreferenceClickListener(startListener);
        Preference endHourPref = findPreference("preferences_business_end_hour");
        SharedPreferences prefs3 = getSharedPreferencesInstance();
        Intrinsics.checkNotNull(endHourPref);
        String endKey = endHourPref.getKey();

        int endHourDefault = 22;
        // The end hour defaults to 22 when nothing is stored.
        int endHour = prefs3.getInt(endKey, endHourDefault);
        Time time2 = this.endTime;
        time2.setToNow();
        time2.second = 0;
        time2.minute = 0;
        time2.hour = endHour;

        long timeMillis = time2.toMillis(true);
        String timeString2 = DateUtils.formatDateTime(getActivity(), timeMillis, timeFlags);
        endHourPref.setSummary(timeString2);

        SettingsChangeListener endListener = new SettingsChangeListener(this, 2);
        endHourPref.setOnPreferenceClickListener(endListener);
        Preference eventTextSizePref = findPreference("preferences_day_and_week_event_text_size");
        Intrinsics.checkNotNull(eventTextSizePref);
        SeekBarPreference seekBarPref = (SeekBarPreference)eventTextSizePref;

        SharedPreferences prefs4 = getSharedPreferencesInstance();
        // The default text size is 12. The summary is taken back from the seek bar after setValue runs,
        // not from textSizeVal.
        int textSizeVal = EditorPreferences.getIntOrDefault(prefs4, seekBarPref.getKey(), 12);
        seekBarPref.setValue(textSizeVal);
        String textSizeStr = String.valueOf(seekBarPref.getValue());
        seekBarPref.setSummary(textSizeStr);
        // Text-size changes go to ChangeHandler kind 8 rather than to a SettingsChangeListener.
        ChangeHandler fontSizeListener = new ChangeHandler(8);
        seekBarPref.setOnPreferenceChangeListener(fontSizeListener);
        IntegerListPreference timedAllDayPref = (IntegerListPreference)findPreference("preferences_timed_events_as_allday");
        SharedPreferences prefs5 = getSharedPreferencesInstance();
        Intrinsics.checkNotNull(timedAllDayPref);
        // The value is stored as an int, but the list preference takes strings, so the default 0
        // becomes "0".
        int rawValue = prefs5.getInt(timedAllDayPref.getKey(), 0);
        String rawValueStr = String.valueOf(rawValue);
        timedAllDayPref.setValue(rawValueStr);
        setupListPreference(timedAllDayPref);
        Preference keepMinutePref = findPreference("preferences_keep_event_minute_when_pasting");
        Intrinsics.checkNotNull(keepMinutePref);
        SharedPreferences prefs6 = getSharedPreferencesInstance();
        boolean keepMinuteDefault = true;
        SwitchPreferenceCompat keepMinuteSwitch = (SwitchPreferenceCompat)keepMinutePref;
        // Keeping the event minute when pasting defaults to on.
        keepMinuteSwitch.setChecked(prefs6.getBoolean(keepMinuteSwitch.getKey(), keepMinuteDefault));
        Preference indentThresholdPref = findPreference("preferences_indentation_events_threshold");
        Intrinsics.checkNotNull(indentThresholdPref);
        SharedPreferences prefs7 = getSharedPreferencesInstance();
        // The indentation threshold defaults to 30. The summary shows the seek bar's value after
        // setValue, passed through formatMinutes, so 30 reads as the plural form for 30 minutes.
        int thresholdVal = EditorPreferences.getIntOrDefault(prefs7, indentThresholdPref.getKey(), 30);
        SeekBarPreference thresholdSeekBar = (SeekBarPreference)indentThresholdPref;
        boolean notifyChanged = true;
        thresholdSeekBar.setValue(thresholdVal);
        String thresholdLabel = formatMinutes(thresholdSeekBar.getValue());
        thresholdSeekBar.setSummary(thresholdLabel);
        SettingsChangeListener indentListener = new SettingsChangeListener(this, 3);
        thresholdSeekBar.setOnPreferenceChangeListener(indentListener);
        Preference indentByStartPref = findPreference("preferences_indent_events_by_original_start_time");
        Intrinsics.checkNotNull(indentByStartPref);
        SharedPreferences prefs8 = getSharedPreferencesInstance();
        boolean indentByStartDefault = false;
        SwitchPreferenceCompat indentByStartSwitch = (SwitchPreferenceCompat)indentByStartPref;
        // Indenting by original start time defaults to off.
        indentByStartSwitch.setChecked(prefs8.getBoolean(indentByStartSwitch.getKey(), indentByStartDefault));
        Preference overlapPref = findPreference("preference_overlapping_events_display");
        Intrinsics.checkNotNull(overlapPref);
        SharedPreferences prefs9 = getSharedPreferencesInstance();
        IntegerListPreference listPref = (IntegerListPreference)overlapPref;
        String displayStyleKey = listPref.getKey();
        int displayStyleDefault = 0;
        int displayStyle = prefs9.getInt(displayStyleKey, displayStyleDefault);
        // displayStyle indexes the entries directly. A stored value outside the entries array throws
        // ArrayIndexOutOfBoundsException.
        Object languageEntriesArrayObj = languageEntries.getValue();
        Intrinsics.checkNotNullExpressionValue(languageEntriesArrayObj, "getValue(...)");
        String[] entryValuesArray = (String[])languageEntriesArrayObj;
        listPref.setEntries((CharSequence[])entryValuesArray);
        Object entryValuesValueObj = entryValues.getValue();
        listPref.setEntryValues((CharSequence[])entryValuesValueObj);
        listPref.setValueIndex(displayStyle);
        CharSequence entryName = listPref.getEntries()[displayStyle];
        listPref.setSummary(entryName);
        // The overlap-style listener receives the threshold seek bar and the list, alongside this
        // fragment.
        EventStoreCallback listener2 = new EventStoreCallback(thresholdSeekBar, this, listPref, 7);
        listPref.setOnPreferenceChangeListener(listener2);
        // The threshold slider is usable only for overlap style 0; a stored 1 disables it.
        thresholdSeekBar.setEnabled(displayStyle == 0);
        SharedPreferences prefs10 = getSharedPreferencesInstance();
        // Both inputs are read again from shared preferences, not from the widgets set above, with
        // false and 0 as defaults.
        boolean bhEnabled = prefs10.getBoolean("preferences_enable_business_hours", false);
        prefs7 = getSharedPreferencesInstance();
        String overlapKey = "preference_overlapping_events_display";
        int overlapVal = prefs7.getInt(overlapKey, displayStyleDefault);
        boolean overlapCondition = overlapVal == 0;
        // The indent switch starts enabled only with business hours on and overlap style 0.
        updateIndentPreference(bhEnabled, overlapCondition);
        Preference primaryBgColorPref = findPreference("preferences_primary_bg_color");
        SharedPreferences prefs11 = getSharedPreferencesInstance();
        Intrinsics.checkNotNull(primaryBgColorPref);
        // Integer.MIN_VALUE is the fallback when no colour is stored, and it is passed to
        // setPanelColor unchanged. The same fallback applies to the three colour panels below.
        int primaryColor = prefs11.getInt(primaryBgColorPref.getKey(), Integer.MIN_VALUE);
        ColorPanelPreference color1 = (ColorPanelPreference)primaryBgColorPref;
        color1.setPanelColor(primaryColor);
        SettingsChangeListener bgColorListener = new SettingsChangeListener(this, 4);
        // Kinds 4 to 7 go to the primary, past-timeline, hour-background and hour-text colour
        // panels, in that order.
        color1.setOnPreferenceClickListener(bgColorListener);
        Preference pastTimelineBgColorPref = findPreference("preferences_past_timeline_bg_color");
        SharedPreferences prefs12 = getSharedPreferencesInstance();
        Intrinsics.checkNotNull(pastTimelineBgColorPref);
        int pastTimelineColor = prefs12.getInt(pastTimelineBgColorPref.getKey(), Integer.MIN_VALUE);
        ColorPanelPreference color2 = (ColorPanelPreference)pastTimelineBgColorPref;
        color2.setPanelColor(pastTimelineColor);
        SettingsChangeListener pastTimelineListener = new SettingsChangeListener(this, 5);
        color2.setOnPreferenceClickListener(pastTimelineListener);
        Preference primaryBgColorPref2 = findPreference("preferences_hour_bg_color");
        SharedPreferences prefs13 = getSharedPreferencesInstance();
        Intrinsics.checkNotNull(primaryBgColorPref2);
        int hourBgColor = prefs13.getInt(primaryBgColorPref2.getKey(), Integer.MIN_VALUE);
        ColorPanelPreference color3 = (ColorPanelPreference)primaryBgColorPref2;
        color3.setPanelColor(hourBgColor);
        SettingsChangeListener hourBgListener = new SettingsChangeListener(this, 6);
        color3.setOnPreferenceClickListener(hourBgListener);
        Preference textColorPref = findPreference("preferences_hour_text_color");
        SharedPreferences prefs14 = getSharedPreferencesInstance();
        Intrinsics.checkNotNull(textColorPref);
        int textColor = prefs14.getInt(textColorPref.getKey(), Integer.MIN_VALUE);
        ColorPanelPreference color4 = (ColorPanelPreference)textColorPref;
        color4.setPanelColor(textColor);
        SettingsChangeListener textColorListener = new SettingsChangeListener(this, 7);
        color4.setOnPreferenceClickListener(textColorListener);
    }
}
