/*
 * Handles the OK click of a color picker dialog for one of three preference screens, chosen by
 * index: 0 is day/week, 1 is general view, and any other value is month and custom week. Each
 * branch reads the picked color from the dialog's picker view. It stores the color under the
 * preference key in that fragment's shared preferences and shows it on the preference's color
 * panel. Only the month branch goes further: for known keys it pushes the color into the
 * fragment's view model, so the preview redraws with it.
 */
package app.preferences;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.calendar2.CalendarSettings;
import app.calendar2.IdSequence;
import app.colorpicker.ColorPickerDialog;

import com.jalvivex.vera.calendarplus.preferences.ColorPanelPreference;

/**
 * All fields are fixed at construction. The index decides which fragment subtype the fragment
 * field is cast to on click, so an index that does not match the fragment fails there with a
 * ClassCastException.
 */
public final class ColorPickerClickListener implements DialogInterface.OnClickListener {
    public final int index;
    public final ColorPickerDialog dialog;
    public final BasePreferencesFragment fragment;
    public final ColorPanelPreference preference;
    /**
     * This is the preference key the color is saved under. The key-specific steps below are
     * skipped when it is null, but putInt still receives it.
     */
    public final String key;

    public ColorPickerClickListener(ColorPickerDialog colorPickerDialog, BasePreferencesFragment basePreferencesFragment, ColorPanelPreference colorPanelPreference, String key, int i) {
        this.index = i;
        this.dialog = colorPickerDialog;
        this.fragment = basePreferencesFragment;
        this.preference = colorPanelPreference;
        this.key = key;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int index = this.index;
        String key = this.key;
        ColorPanelPreference preference = this.preference;
        BasePreferencesFragment fragment = this.fragment;
        ColorPickerDialog dialog = this.dialog;
        switch (index) {
            case 0:
                {
                    BasePreferencesFragment dayWeekFragment = (DayWeekPreferencesFragment) fragment;
                    int color = dialog.colorPickerView.getColor();
                    SharedPreferences.Editor editor = dayWeekFragment.getSharedPreferencesInstance().edit();
                    editor.putInt(key, color);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so later reads in this process already see the new color.
                    editor.apply();
                    // Setting the panel here keeps the preference row matched to the stored value
                    // without reading the preferences back.
                    preference.setPanelColor(color);
                    int sequence = IdSequence.value;
                    if (key != null) {
                        String s;
                        switch (key.hashCode()) {
                            case -857518139:
                                s = "preferences_hour_text_color";
                                break;
                            case -812363299:
                                s = "preferences_hour_bg_color";
                                break;
                            case -560987295:
                                s = "preferences_past_timeline_bg_color";
                                break;
                            case 2101128941:
                                s = "preferences_primary_bg_color";
                                break;
                            default:
                                return;
                        }
                        key.equals(s);
                    }
                    return;
                }
            case 1:
                {
                    // These are the same save-and-show steps as the day/week branch, run against
                    // the general view fragment's preferences.
                    BasePreferencesFragment dayColorsFragment = (GeneralViewPreferencesFragment) fragment;
                    int color = dialog.colorPickerView.getColor();
                    SharedPreferences.Editor editor = dayColorsFragment.getSharedPreferencesInstance().edit();
                    editor.putInt(key, color);
                    editor.apply();
                    preference.setPanelColor(color);
                    if (key != null) {
                        String s;
                        switch (key.hashCode()) {
                            case -2019186962:
                                s = "preferences_day_label_color";
                                break;
                            case -1568856549:
                                s = "preferences_sunday_color";
                                break;
                            case -1247206779:
                                s = "preferences_weekday_color";
                                break;
                            case -1242842236:
                                s = "preferences_saturday_color";
                                break;
                            case 2065314067:
                                s = "preferences_today_highlight_color";
                                break;
                            default:
                                return;
                        }
                        key.equals(s);
                    }
                    return;
                }
            default:
                {
                    // This branch keeps the subtype reference because it needs the fragment's view
                    // model and drawing preferences below.
                    MonthAndCustomWeekPreferencesFragment monthFragment = (MonthAndCustomWeekPreferencesFragment) fragment;
                    int color = dialog.colorPickerView.getColor();
                    SharedPreferences.Editor editor = monthFragment.getSharedPreferencesInstance().edit();
                    editor.putInt(key, color);
                    editor.apply();
                    preference.setPanelColor(color);
                    // Push the changed color into the preview state
                    if (key != null) {
                        // Each matched key builds a new CalendarSettings from the current drawing
                        // preferences with exactly one argument set to the picked color. The zero
                        // and false placeholders and the two trailing integers are passed to
                        // copyWith$default as they stand, and each case has its own trailing pair.
                        switch (key) {
                            case "preferences_day_of_week_bg_color":
                                // The color's argument position after the current settings is 2nd
                                // for day-of-week background, 6th for week number, 7th for week
                                // number background, 8th for primary month, 9th for secondary
                                // month, 12th for all-day text and 13th for timed text.
                                monthFragment.getViewModel().updateSettings(CalendarSettings.copyWith$default(monthFragment.getDrawingPreferences(), 0, color, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false,
                                        false, 0, false, false, false, false, false, false, false, null, false, false,
                                        -3, 67108863));
                                break;
                            case "allday_event_text_color":
                                monthFragment.getViewModel().updateSettings(CalendarSettings.copyWith$default(monthFragment.getDrawingPreferences(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, color, 0, 0, 0, false,
                                        false, 0, false, false, false, false, false, false, false, null, false, false,
                                        -1, 67108862));
                                break;
                            case "preferences_week_number_color":
                                monthFragment.getViewModel().updateSettings(CalendarSettings.copyWith$default(monthFragment.getDrawingPreferences(), 0, 0, 0, 0, 0, color, 0, 0, 0, 0, 0, 0, 0, 0, 0, false,
                                        false, 0, false, false, false, false, false, false, false, null, false, false,
                                        -16777217, 67108863));
                                break;
                            case "preferences_week_number_bg_color":
                                monthFragment.getViewModel().updateSettings(CalendarSettings.copyWith$default(monthFragment.getDrawingPreferences(), 0, 0, 0, 0, 0, 0, color, 0, 0, 0, 0, 0, 0, 0, 0, false,
                                        false, 0, false, false, false, false, false, false, false, null, false, false,
                                        -33554433, 67108863));
                                break;
                            case "preferences_secondary_month_color":
                                monthFragment.getViewModel().updateSettings(CalendarSettings.copyWith$default(monthFragment.getDrawingPreferences(), 0, 0, 0, 0, 0, 0, 0, 0, color, 0, 0, 0, 0, 0, 0, false,
                                        false, 0, false, false, false, false, false, false, false, null, false, false,
                                        -134217729, 67108863));
                                break;
                            case "preferences_primary_month_color":
                                monthFragment.getViewModel().updateSettings(CalendarSettings.copyWith$default(monthFragment.getDrawingPreferences(), 0, 0, 0, 0, 0, 0, 0, color, 0, 0, 0, 0, 0, 0, 0, false,
                                        false, 0, false, false, false, false, false, false, false, null, false, false,
                                        -67108865, 67108863));
                                break;
                            case "non_allday_event_text_color":
                                monthFragment.getViewModel().updateSettings(CalendarSettings.copyWith$default(monthFragment.getDrawingPreferences(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, color, 0, 0, false,
                                        false, 0, false, false, false, false, false, false, false, null, false, false,
                                        -1, 67108861));
                                break;
                            // Any other key is still saved and shown on the panel, but the preview
                            // is not updated.
                            default:
                                break;
                        }
                    }
                    return;
                }
        }
    }
}
