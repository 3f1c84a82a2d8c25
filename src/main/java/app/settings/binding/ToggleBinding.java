/*
 * Looks up the month-by-week general panel's views by their mbws_ ids, once, when built. Each
 * generic findViewById call is cast to its field's type, so a view of another type throws
 * ClassCastException while the binding is built. An id that is not under the given root leaves its
 * field null, and nothing checks it. The fields are final, so a binding holds the views of the one
 * root it was built from and must be rebuilt if that layout is inflated again.
 */
package app.settings.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.Spinner;
import com.jalvivex.widgets.presentation.R;

/**
 * Views of the month-by-week settings screen's general panel (R.id.mbws_general_panel): the
 * spinners and switches of what the widget shows. toggle is the double-line header switch, whose
 * tag keeps its last state.
 */
public final class ToggleBinding {
    /**
     * Declared in alphabetical order of their ids, with toggle in the use_double_header place.
     */
    public final Spinner dateAlignmentSpinner;
    public final Spinner dayOfWeekAlignmentSpinner;
    public final Spinner dayOfWeekFormatSpinner;
    public final Spinner durationSpinner;
    public final CheckBox eventStartTimeCheckbox;
    public final CheckBox filterDuplicateEventsCheckbox;
    public final CheckBox filterHolidaysCheckbox;
    public final Spinner firstDayOfWeekSpinner;
    public final CheckBox hideDeclinedEventsCheckbox;
    public final CheckBox showEventStartTimeFirstCheckbox;
    public final CheckBox showLocationCheckbox;
    public final CheckBox showSaturdayCheckbox;
    public final CheckBox showSettingsIconCheckbox;
    public final CheckBox showSundayCheckbox;
    public final CheckBox showTodayIconCheckbox;
    public final CheckBox showWeekNumberCheckbox;
    public final CheckBox use24hourCheckbox;
    /**
     * Bound to mbws_use_double_header_checkbox; getUseDoubleHeaderCheckbox returns this same view.
     */
    public final CheckBox toggle;
    public final Spinner weekNumberStandardSpinner;
    public final Spinner weeksPerPageSpinner;
    /** The general tab (MonthWeekTabVisibilityUpdate shows it while its tab is selected). */
    public final ScrollView generalTab;
    /** The week number options, shown while week numbers are (MonthWeekTabUpdate). */
    public final android.widget.LinearLayout weekNumberRow;
    /**
     * The root must contain the whole panel, including the general tab and the week number row, or
     * those fields stay null. The lookups don't depend on one another, so their order has no
     * effect.
     */
    public ToggleBinding(View root) {
        generalTab = root.findViewById(R.id.mbws_general_tab);
        weekNumberRow = root.findViewById(R.id.mbws_week_number_row);
        dateAlignmentSpinner = root.findViewById(R.id.mbws_date_alignment_spinner);
        dayOfWeekAlignmentSpinner = root.findViewById(R.id.mbws_day_of_week_alignment_spinner);
        dayOfWeekFormatSpinner = root.findViewById(R.id.mbws_day_of_week_format_spinner);
        durationSpinner = root.findViewById(R.id.mbws_duration_spinner);
        eventStartTimeCheckbox = root.findViewById(R.id.mbws_event_start_time_checkbox);
        filterDuplicateEventsCheckbox = root.findViewById(R.id.mbws_filter_duplicate_events_checkbox);
        filterHolidaysCheckbox = root.findViewById(R.id.mbws_filter_holidays_checkbox);
        firstDayOfWeekSpinner = root.findViewById(R.id.mbws_first_day_of_week_spinner);
        hideDeclinedEventsCheckbox = root.findViewById(R.id.mbws_hide_declined_events_checkbox);
        showEventStartTimeFirstCheckbox = root.findViewById(R.id.mbws_show_event_start_time_first_checkbox);
        showLocationCheckbox = root.findViewById(R.id.mbws_show_location_checkbox);
        showSaturdayCheckbox = root.findViewById(R.id.mbws_show_saturday_checkbox);
        showSettingsIconCheckbox = root.findViewById(R.id.mbws_show_settings_icon_checkbox);
        showSundayCheckbox = root.findViewById(R.id.mbws_show_sunday_checkbox);
        showTodayIconCheckbox = root.findViewById(R.id.mbws_show_today_icon_checkbox);
        showWeekNumberCheckbox = root.findViewById(R.id.mbws_show_week_number_checkbox);
        use24hourCheckbox = root.findViewById(R.id.mbws_use24hour_checkbox);
        // Unlike the other fields, the name does not follow its id, so searches for the id find
        // only this line and the accessor.
        toggle = root.findViewById(R.id.mbws_use_double_header_checkbox);
        weekNumberStandardSpinner = root.findViewById(R.id.mbws_week_number_standard_spinner);
        weeksPerPageSpinner = root.findViewById(R.id.mbws_weeks_per_page_spinner);
    }

    /** The screen's name for the double-line header switch. */
    public CheckBox getUseDoubleHeaderCheckbox() {
        // Returns the field as it stands, so it is null whenever the lookup found nothing.
        return toggle;
    }
}
