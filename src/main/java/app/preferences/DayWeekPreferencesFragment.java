package app.preferences;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.text.format.Time;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreferenceCompat;

import actionbar.LogUtil;
import app.calendar.event.EditorPreferences;
import app.calendar.event.PreferenceDefaults;
import app.colorpicker.ColorPickerDialog;
import app.compat.AdLoader;
import app.calendar.monthbyweek.ColorChangeListener;
import callbacks.NoOpListener;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeModel;
import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.core.shared.preferences.IntegerListPreference;
import com.jalvivex.vera.calendarplus.activities.PreferencesActivity;
import com.jalvivex.vera.calendarplus.preferences.ColorPanelPreference;
import event.store.EventStoreCallback;
import kotlin.Lazy;
import listeners.PreferenceKindListener;
import kotlin.jvm.internal.Intrinsics;
import wrapper.BaseDialogFragment;
import wrapper.FragmentManagerHolder;

import java.util.Arrays;

/**
 * Day and week view settings screen: business hours, event text size, indentation,
 * overlapping-event display and four view colors. Each preference is read from SharedPreferences
 * with its own default when the screen is created.
 */
public final class DayWeekPreferencesFragment extends BasePreferencesFragment {
    /**
     * Hold the business start and end hours. onCreatePreferences fills them and showHourPicker
     * reads them. Minute and second are zeroed, so only the hour carries a stored value.
     */
    public final Time startTime = new Time();
    public final Time endTime = new Time();
    /**
     * Entries and entry values for the overlapping-events list. They are built on first use in
     * onCreatePreferences.
     */
    public final Lazy languageEntries = AdLoader.lazy(new DayWeekLazyProvider(this, 0));
    public final Lazy entryValues = AdLoader.lazy(new DayWeekLazyProvider(this, 1));
    /**
     * Filled from the first entry of R.array.visibility the first time a color picker opens, then
     * reused.
     */
    public String visibilityValue;

    /**
     * Zero returns a bare "0" instead of a plural string. Any other value fills the plural pattern
     * with the count, for example 30 gives the "30 minutes" form.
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

    /**
     * Does nothing when the fragment is not added, since resources, the activity and the fragment
     * manager are needed below. The picker starts from the stored start or end time.
     */
    public final void showHourPicker(boolean isStartTime) {
        if (!isAdded()) {
            return;
        } else {
            int hr = 0;
            int min = 0;
            hr = isStartTime ? this.startTime.hour : this.endTime.hour;
            min = isStartTime ? this.startTime.minute : this.endTime.minute;
            boolean is24 = PreferenceDefaults.is24HourFormat(getActivity());
            int i = 1;
            // TimeModel takes 1 for a 24-hour clock and 0 for a 12-hour clock.
            int clockFormat = is24 ? i : 0;

            // Keeps the minute in 0..59. With the stored minute at 0 this is always 0.
            int mMinute = min % 60;
            TimeModel mTime = new TimeModel(clockFormat);
            mTime.v(mMinute);
            mTime.u(hr);

            MaterialTimePicker mTimePicker = new MaterialTimePicker();

            // These keys are the arguments MaterialTimePicker reads back. Input mode 0 opens the
            // clock face, and 0 for the title, button and theme resources leaves the picker's
            // defaults.
            Bundle bundle = new Bundle();
            bundle.putParcelable("TIME_PICKER_TIME_MODEL", mTime);
            bundle.putInt("TIME_PICKER_INPUT_MODE", 0);
            bundle.putInt("TIME_PICKER_TITLE_RES", 0);
            bundle.putInt("TIME_PICKER_POSITIVE_BUTTON_TEXT_RES", 0);
            bundle.putInt("TIME_PICKER_NEGATIVE_BUTTON_TEXT_RES", 0);
            bundle.putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", 0);
            mTimePicker.o0(bundle);
            // The listener gets isStartTime and the picker itself, so one listener type serves
            // both business-hour ends.
            mTimePicker.z0(new TimePickerClickListener2(isStartTime, this, mTimePicker, 0));
            mTimePicker.y0(getSupportActivity().getSupportFragmentManager(), "hourPickerDialogFragment");
        }
    }

    /**
     * Only one color picker is shown at a time, because any dialog already under the same tag is
     * dismissed first. The title depends on the preference key, and a null or unknown key keeps
     * the generic select-color label.
     */
    public final void showColorPicker(ColorPanelPreference preference) {
        Intrinsics.checkNotNullParameter(preference, "preference");
        FragmentManagerHolder fragmentManager = getSupportActivity().getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
        String TAG_H = "ColorPickerDialogFragment";

        BaseDialogFragment existingColorPicker = (ColorPickerDialog) fragmentManager.findFragmentByTag(TAG_H);
        if (existingColorPicker != null) {
            boolean animate = false;
            boolean immediate = false;
            existingColorPicker.dismissInternal(animate, immediate);
        }

        // The picker is seeded with the panel's current color.
        int color = preference.color;
        Bundle bundle = new Bundle();
        bundle.putInt("color", color);
        String key = preference.o;
        int labelResId = R.string.select_color_label;
        if (key != null) {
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
        colorPickerDialog.o0(bundle);
        colorPickerDialog.dialogTitleRes = labelResId;
        colorPickerDialog.positiveClickListener = new ColorPickerClickListener(colorPickerDialog, this, preference, key, 0);
        colorPickerDialog.negativeClickListener = new NoOpListener(4);
        // The first visibility entry is read once and cached.
        boolean visible = visibilityValue == null;
        if (visible) {
            String[] visibilityOptions = getResources().getStringArray(R.array.visibility);
            Intrinsics.checkNotNullExpressionValue(visibilityOptions, "getStringArray(...)");
            visibilityValue = visibilityOptions[0];
        }
        colorPickerDialog.dialogTitle = visibilityValue;
        colorPickerDialog.neutralClickListener = new ColorChangeListener(this, preference, key, 1);
        // Flushes the dismissal above before the isAdded check and the show, so two dialogs never
        // share the tag.
        fragmentManager.executePendingTransactions();
        if (!colorPickerDialog.isAdded()) {
            colorPickerDialog.y0(fragmentManager, TAG_H);
        }
    }

    @Override 
    public final void updateActionBarTitle() {
        mCalled = true;
        AppCompatActivity activity = (AppCompatActivity)getActivity();
        if (activity != null) {
            LogUtil actionBar = activity.A();
            if (actionBar != null) actionBar.setTitle(R.string.preferences_day_and_week_view);
        }
    }

    /**
     * The indent-by-original-start switch gets true only when both flags are true. A missing
     * preference is skipped. Callers pass "overlap style is 0" as indentPref.
     */
    public final void updateIndentPreference(boolean businessHoursEnabled, boolean indentPref) {
        Preference preference = findPreference("preferences_indent_events_by_original_start_time");

        Preference preference2 = (SwitchPreferenceCompat)preference;
        if (preference2 != null) {
            preference2.y(businessHoursEnabled && indentPref);
        }

    }

    /**
     * Setting mCalled satisfies the Fragment check that the superclass callback ran. The activity
     * is told about the pause only while attached.
     */
    @Override
    public final void onPause() {
        mCalled = true;
        PreferencesActivity activity = (PreferencesActivity)getActivity();
        if (activity != null) activity.onSettingsPaused();
    }

    /**
     * loadPreferences must run first: every findPreference below needs the inflated
     * day_and_week_view_preferences hierarchy.
     */
    @Override
    public final void onCreatePreferences(String rootKey, Bundle savedInstanceState) {
        loadPreferences(rootKey, R.xml.day_and_week_view_preferences);
        super.onCreatePreferences(rootKey, savedInstanceState);
        Preference enableBusinessHoursPref = findPreference("preferences_enable_business_hours");
        Intrinsics.checkNotNull(enableBusinessHoursPref);
        SharedPreferences prefs = getSharedPreferencesInstance();
        boolean enabledByDefault = false;
        SwitchPreferenceCompat switchPref = (SwitchPreferenceCompat)enableBusinessHoursPref;
        switchPref.H(prefs.getBoolean(switchPref.o, enabledByDefault));
        SettingsChangeListener listener = new SettingsChangeListener(this, 0);
        switchPref.h = listener;

        Preference startHourPref = findPreference("preferences_business_start_hour");
        SharedPreferences prefs2 = getSharedPreferencesInstance();
        Intrinsics.checkNotNull(startHourPref);
        String startKey = startHourPref.o;

        // The default start hour is 7 and the default end hour is 22. The date is set to today so
        // toMillis resolves the hour against today's offset.
        int startHourDefault = 7;
        int startHour = prefs2.getInt(startKey, startHourDefault);
        Time time = this.startTime;
        time.setToNow();
        time.second = 0;
        time.minute = 0;
        time.hour = startHour;

        boolean use24h = PreferenceDefaults.is24HourFormat(getActivity());
        // 129 is FORMAT_SHOW_TIME|FORMAT_24HOUR and 65 is FORMAT_SHOW_TIME|FORMAT_12HOUR. For hour
        // 7 this gives something like "07:00" or "7:00 AM", depending on the locale.
        int timeFlags = use24h ? 129 : 65;
        String timeString = DateUtils.formatDateTime(getActivity(), time.toMillis(true), timeFlags);
        startHourPref.C(timeString);

        SettingsChangeListener startListener = new SettingsChangeListener(this, 1);
        startHourPref.i = startListener;
        Preference endHourPref = findPreference("preferences_business_end_hour");
        SharedPreferences prefs3 = getSharedPreferencesInstance();
        Intrinsics.checkNotNull(endHourPref);
        String endKey = endHourPref.o;

        int endHourDefault = 22;
        int endHour = prefs3.getInt(endKey, endHourDefault);
        Time time2 = this.endTime;
        time2.setToNow();
        time2.second = 0;
        time2.minute = 0;
        time2.hour = endHour;

        // The end-hour summary reuses the same flags as the start hour.
        long timeMillis = time2.toMillis(true);
        String timeString2 = DateUtils.formatDateTime(getActivity(), timeMillis, timeFlags);
        endHourPref.C(timeString2);

        SettingsChangeListener endListener = new SettingsChangeListener(this, 2);
        endHourPref.i = endListener;
        Preference eventTextSizePref = findPreference("preferences_day_and_week_event_text_size");
        Intrinsics.checkNotNull(eventTextSizePref);
        SeekBarPreference seekBarPref = (SeekBarPreference)eventTextSizePref;

        SharedPreferences prefs4 = getSharedPreferencesInstance();
        // The default text size is 12. The summary is taken back from the seek bar after H runs,
        // not from textSizeVal.
        int textSizeVal = EditorPreferences.getIntOrDefault(prefs4, seekBarPref.o, 12);
        seekBarPref.H(textSizeVal, true);
        String textSizeStr = String.valueOf(seekBarPref.R_3);
        seekBarPref.C(textSizeStr);
        PreferenceKindListener fontSizeListener = new PreferenceKindListener(8);
        seekBarPref.h = fontSizeListener;
        IntegerListPreference timedAllDayPref = (IntegerListPreference)findPreference("preferences_timed_events_as_allday");
        SharedPreferences prefs5 = getSharedPreferencesInstance();
        Intrinsics.checkNotNull(timedAllDayPref);
        // The value is stored as an int but the list preference takes a string, so it is
        // converted. The default is 0.
        int rawValue = prefs5.getInt(timedAllDayPref.o, 0);
        String rawValueStr = String.valueOf(rawValue);
        timedAllDayPref.J(rawValueStr);
        setupListPreference(timedAllDayPref);
        Preference keepMinutePref = findPreference("preferences_keep_event_minute_when_pasting");
        Intrinsics.checkNotNull(keepMinutePref);
        SharedPreferences prefs6 = getSharedPreferencesInstance();
        boolean keepMinuteDefault = true;
        SwitchPreferenceCompat keepMinuteSwitch = (SwitchPreferenceCompat)keepMinutePref;
        keepMinuteSwitch.H(prefs6.getBoolean(keepMinuteSwitch.o, keepMinuteDefault));
        Preference indentThresholdPref = findPreference("preferences_indentation_events_threshold");
        Intrinsics.checkNotNull(indentThresholdPref);
        SharedPreferences prefs7 = getSharedPreferencesInstance();
        // The default threshold is 30. Its summary goes through formatMinutes, so 0 shows "0" with
        // no unit.
        int thresholdVal = EditorPreferences.getIntOrDefault(prefs7, indentThresholdPref.o, 30);
        SeekBarPreference thresholdSeekBar = (SeekBarPreference)indentThresholdPref;
        boolean notifyChanged = true;
        thresholdSeekBar.H(thresholdVal, notifyChanged);
        String thresholdLabel = formatMinutes(thresholdSeekBar.R_3);
        thresholdSeekBar.C(thresholdLabel);
        SettingsChangeListener indentListener = new SettingsChangeListener(this, 3);
        thresholdSeekBar.h = indentListener;
        Preference indentByStartPref = findPreference("preferences_indent_events_by_original_start_time");
        Intrinsics.checkNotNull(indentByStartPref);
        SharedPreferences prefs8 = getSharedPreferencesInstance();
        boolean indentByStartDefault = false;
        SwitchPreferenceCompat indentByStartSwitch = (SwitchPreferenceCompat)indentByStartPref;
        indentByStartSwitch.H(prefs8.getBoolean(indentByStartSwitch.o, indentByStartDefault));
        Preference overlapPref = findPreference("preference_overlapping_events_display");
        Intrinsics.checkNotNull(overlapPref);
        SharedPreferences prefs9 = getSharedPreferencesInstance();
        IntegerListPreference listPref = (IntegerListPreference)overlapPref;
        String displayStyleKey = listPref.o;
        int displayStyleDefault = 0;
        int displayStyle = prefs9.getInt(displayStyleKey, displayStyleDefault);
        // displayStyle indexes X directly. A stored value outside the entries array throws
        // ArrayIndexOutOfBoundsException.
        Object languageEntriesArrayObj = languageEntries.getValue();
        Intrinsics.checkNotNullExpressionValue(languageEntriesArrayObj, "getValue(...)");
        String[] entryValuesArray = (String[])languageEntriesArrayObj;
        listPref.X = (CharSequence[])entryValuesArray;
        Object entryValuesValueObj = entryValues.getValue();
        listPref.Y = (CharSequence[])entryValuesValueObj;
        listPref.K(displayStyle);
        CharSequence entryName = listPref.X[displayStyle];
        listPref.C(entryName);
        // The callback holds both the threshold seek bar and the list preference, so a style
        // change can act on the threshold as well.
        EventStoreCallback listener2 = new EventStoreCallback(thresholdSeekBar, this, listPref, 7);
        listPref.h = listener2;
        // Uses the same condition, style 0, that is passed to updateIndentPreference below.
        thresholdSeekBar.y(displayStyle == 0);
        SharedPreferences prefs10 = getSharedPreferencesInstance();
        // Both flags are reread from storage by key rather than taken from the switches above.
        boolean bhEnabled = prefs10.getBoolean("preferences_enable_business_hours", false);
        prefs7 = getSharedPreferencesInstance();
        String overlapKey = "preference_overlapping_events_display";
        int overlapVal = prefs7.getInt(overlapKey, displayStyleDefault);
        boolean overlapCondition = overlapVal == 0;
        updateIndentPreference(bhEnabled, overlapCondition);
        Preference primaryBgColorPref = findPreference("preferences_primary_bg_color");
        SharedPreferences prefs11 = getSharedPreferencesInstance();
        Intrinsics.checkNotNull(primaryBgColorPref);
        // Integer.MIN_VALUE marks a color that was never stored. It is passed to the panel
        // unchanged. Each color preference gets its own listener kind, from 4 to 7.
        int primaryColor = prefs11.getInt(primaryBgColorPref.o, Integer.MIN_VALUE);
        ColorPanelPreference color1 = (ColorPanelPreference)primaryBgColorPref;
        color1.setPanelColor(primaryColor);
        SettingsChangeListener bgColorListener = new SettingsChangeListener(this, 4);
        color1.i = bgColorListener;
        Preference pastTimelineBgColorPref = findPreference("preferences_past_timeline_bg_color");
        SharedPreferences prefs12 = getSharedPreferencesInstance();
        Intrinsics.checkNotNull(pastTimelineBgColorPref);
        int pastTimelineColor = prefs12.getInt(pastTimelineBgColorPref.o, Integer.MIN_VALUE);
        ColorPanelPreference color2 = (ColorPanelPreference)pastTimelineBgColorPref;
        color2.setPanelColor(pastTimelineColor);
        SettingsChangeListener pastTimelineListener = new SettingsChangeListener(this, 5);
        color2.i = pastTimelineListener;
        Preference primaryBgColorPref2 = findPreference("preferences_hour_bg_color");
        SharedPreferences prefs13 = getSharedPreferencesInstance();
        Intrinsics.checkNotNull(primaryBgColorPref2);
        int hourBgColor = prefs13.getInt(primaryBgColorPref2.o, Integer.MIN_VALUE);
        ColorPanelPreference color3 = (ColorPanelPreference)primaryBgColorPref2;
        color3.setPanelColor(hourBgColor);
        SettingsChangeListener hourBgListener = new SettingsChangeListener(this, 6);
        color3.i = hourBgListener;
        Preference textColorPref = findPreference("preferences_hour_text_color");
        SharedPreferences prefs14 = getSharedPreferencesInstance();
        Intrinsics.checkNotNull(textColorPref);
        int textColor = prefs14.getInt(textColorPref.o, Integer.MIN_VALUE);
        ColorPanelPreference color4 = (ColorPanelPreference)textColorPref;
        color4.setPanelColor(textColor);
        SettingsChangeListener textColorListener = new SettingsChangeListener(this, 7);
        color4.i = textColorListener;
    }
}
