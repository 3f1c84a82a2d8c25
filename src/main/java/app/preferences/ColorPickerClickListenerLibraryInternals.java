package app.preferences;

// Holds, verbatim, the indexes of ColorPickerClickListener whose screens are not in the build yet
// (the default MonthAndCustomWeekPreferencesFragment); out of the build. Move it back when its
// screen joins.

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.calendar2.CalendarSettings;
import app.calendar2.IdSequence;
import app.colorpicker.ColorPickerDialog;

import com.jalvivex.vera.calendarplus.preferences.ColorPanelPreference;

public final class ColorPickerClickListenerLibraryInternals implements DialogInterface.OnClickListener {
    public final int index;
    public final ColorPickerDialog dialog;
    public final BasePreferencesFragment fragment;
    public final ColorPanelPreference preference;
    public final String key;

    public ColorPickerClickListenerLibraryInternals(ColorPickerDialog colorPickerDialog, BasePreferencesFragment basePreferencesFragment, ColorPanelPreference colorPanelPreference, String key, int i) {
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
            default:
                {
                    // Every index other than 0 and 1 lands here and expects the month-colors
                    // screen.
                    MonthAndCustomWeekPreferencesFragment monthFragment = (MonthAndCustomWeekPreferencesFragment) fragment;
                    int color = dialog.colorPickerView.getColor();
                    SharedPreferences.Editor editor = monthFragment.getSharedPreferencesInstance().edit();
                    editor.putInt(key, color);
                    editor.apply();
                    preference.setColor(color);
                    // Push the changed color into the preview state
                    if (key != null) {
                        // Each case copies the current settings and puts the color into the one
                        // argument slot for its key. The two trailing numbers differ per case and
                        // are passed as they stand.
                        switch (key) {
                            case "preferences_day_of_week_bg_color":
                                monthFragment.getPreviewState().h(CalendarSettings.copy(monthFragment.getCurrentSettings(), 0, color, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false,
                                        false, 0, false, false, false, false, false, false, false, null, false, false,
                                        -3, 67108863));
                                break;
                            case "allday_event_text_color":
                                monthFragment.getPreviewState().h(CalendarSettings.copy(monthFragment.getCurrentSettings(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, color, 0, 0, 0, false,
                                        false, 0, false, false, false, false, false, false, false, null, false, false,
                                        -1, 67108862));
                                break;
                            case "preferences_week_number_color":
                                monthFragment.getPreviewState().h(CalendarSettings.copy(monthFragment.getCurrentSettings(), 0, 0, 0, 0, 0, color, 0, 0, 0, 0, 0, 0, 0, 0, 0, false,
                                        false, 0, false, false, false, false, false, false, false, null, false, false,
                                        -16777217, 67108863));
                                break;
                            case "preferences_week_number_bg_color":
                                monthFragment.getPreviewState().h(CalendarSettings.copy(monthFragment.getCurrentSettings(), 0, 0, 0, 0, 0, 0, color, 0, 0, 0, 0, 0, 0, 0, 0, false,
                                        false, 0, false, false, false, false, false, false, false, null, false, false,
                                        -33554433, 67108863));
                                break;
                            case "preferences_secondary_month_color":
                                monthFragment.getPreviewState().h(CalendarSettings.copy(monthFragment.getCurrentSettings(), 0, 0, 0, 0, 0, 0, 0, 0, color, 0, 0, 0, 0, 0, 0, false,
                                        false, 0, false, false, false, false, false, false, false, null, false, false,
                                        -134217729, 67108863));
                                break;
                            case "preferences_primary_month_color":
                                monthFragment.getPreviewState().h(CalendarSettings.copy(monthFragment.getCurrentSettings(), 0, 0, 0, 0, 0, 0, 0, color, 0, 0, 0, 0, 0, 0, 0, false,
                                        false, 0, false, false, false, false, false, false, false, null, false, false,
                                        -67108865, 67108863));
                                break;
                            case "non_allday_event_text_color":
                                monthFragment.getPreviewState().h(CalendarSettings.copy(monthFragment.getCurrentSettings(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, color, 0, 0, false,
                                        false, 0, false, false, false, false, false, false, false, null, false, false,
                                        -1, 67108861));
                                break;
                            // Other keys change the stored value and swatch but leave the preview
                            // as it is.
                            default:
                                break;
                        }
                    }
                    return;
                }
        }
    }
}
