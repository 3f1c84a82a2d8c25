package C5;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvivex.widgets.presentation.R;

/**
 * View binding of res/layout/month_by_week_widget_settings_activity.xml, the month-by-week widget
 * settings screen, written out by hand in the shape MonthByWeekWidgetSettingsActivityBase reads:
 * the app bar, the preview (d: preview image, f: wizard button, i: preview container) and the
 * theme, general and advanced setting panels.
 */
public final class MonthByWeekWidgetSettingsActivityBinding {
    public final LinearLayout root;
    public final Appbar appbar;
    public final Preview preview;
    public final Theme theme;
    public final General general;
    public final Advanced advanced;
    public final LinearLayout bottomContainer;

    private MonthByWeekWidgetSettingsActivityBinding(View root) {
        this.root = (LinearLayout) root;
        this.appbar = new Appbar(root);
        this.preview = new Preview(root);
        this.theme = new Theme(root);
        this.general = new General(root);
        this.advanced = new Advanced(root);
        this.bottomContainer = root.findViewById(R.id.mbws_bottom_container);
    }

    public static MonthByWeekWidgetSettingsActivityBinding inflate(LayoutInflater inflater) {
        return new MonthByWeekWidgetSettingsActivityBinding(inflater.inflate(R.layout.month_by_week_widget_settings_activity, null, false));
    }

    public static final class ToolbarLayout {
        public final Toolbar toolbar;
        ToolbarLayout(View root) {
            toolbar = root.findViewById(R.id.mbws_toolbar);
        }
    }

    public static final class Appbar {
        public final AppBarLayout appBarLayout;
        public final ToolbarLayout toolbarLayout;
        Appbar(View root) {
            appBarLayout = root.findViewById(R.id.mbws_app_bar_layout);
            toolbarLayout = new ToolbarLayout(root);
        }
    }

    public static final class Preview {
        public final ImageView d;
        public final FloatingActionButton f;
        public final RelativeLayout i;
        Preview(View root) {
            d = root.findViewById(R.id.mbws_preview_image);
            f = root.findViewById(R.id.mbws_wizard_fab);
            i = root.findViewById(R.id.mbws_preview_container);
        }
    }

    public static final class Theme {
        public final afzkl.development.colorpickerview.view.ColorPanelView alldayEventColorPanel;
        public final CheckBox autoAdjustTextColorCheckbox;
        public final SeekBar blurSeekBar;
        public final TextView blurValue;
        public final Spinner colorSchemeSpinner;
        public final SeekBar dateSeekBar;
        public final TextView dateSizeValue;
        public final afzkl.development.colorpickerview.view.ColorPanelView dayOfWeekBgColorPanel;
        public final afzkl.development.colorpickerview.view.ColorPanelView dayOfWeekTextColorPanel;
        public final afzkl.development.colorpickerview.view.ColorPanelView defaultBackgroundColorPanel;
        public final afzkl.development.colorpickerview.view.ColorPanelView defaultDateColorPanel;
        public final afzkl.development.colorpickerview.view.ColorPanelView defaultLabelColorPanel;
        public final CheckBox dimPastEventsCheckbox;
        public final CheckBox drawRoundRectCheckbox;
        public final CheckBox drawTimedEventsAsAlldayCheckbox;
        public final Spinner eventColorHighlightSpinner;
        public final CheckBox fadeSideMonthsCheckbox;
        public final afzkl.development.colorpickerview.view.ColorPanelView headerColorPanel;
        public final Spinner headerSpinner;
        public final afzkl.development.colorpickerview.view.ColorPanelView headerTextColorPanel;
        public final CheckBox highlightHolidaysCheckbox;
        public final CheckBox highlightMultiweekEventsCheckbox;
        public final CheckBox highlightSaturdaysCheckbox;
        public final CheckBox highlightSundaysCheckbox;
        public final CheckBox highlightTodayDayOfWeekCheckbox;
        public final afzkl.development.colorpickerview.view.ColorPanelView holidayColorPanel;
        public final afzkl.development.colorpickerview.view.ColorPanelView lineColorPanel;
        public final afzkl.development.colorpickerview.view.ColorPanelView primaryMonthColorPanel;
        public final afzkl.development.colorpickerview.view.ColorPanelView saturdayColorPanel;
        public final afzkl.development.colorpickerview.view.ColorPanelView secondaryMonthColorPanel;
        public final CheckBox showVerticalLineCheckbox;
        public final afzkl.development.colorpickerview.view.ColorPanelView sundayColorPanel;
        public final Spinner themeSpinner;
        public final afzkl.development.colorpickerview.view.ColorPanelView timedEventColorPanel;
        public final SeekBar titleSeekBar;
        public final TextView titleSizeValue;
        public final afzkl.development.colorpickerview.view.ColorPanelView todayColorPanel;
        public final Spinner todayHighlightSpinner;
        public final CheckBox useArrowEdgeCheckbox;
        public final CheckBox useCustomBackgroundCheckbox;
        public final CheckBox useSystemFontScalingCheckbox;
        public final afzkl.development.colorpickerview.view.ColorPanelView weekNumberBgColorPanel;
        public final afzkl.development.colorpickerview.view.ColorPanelView weekNumberTextColorPanel;
        public final afzkl.development.colorpickerview.view.ColorPanelView weekdayColorPanel;
        public final Spinner wordwrapSpinner;
        Theme(View root) {
            alldayEventColorPanel = root.findViewById(R.id.mbws_allday_event_color_panel);
            autoAdjustTextColorCheckbox = root.findViewById(R.id.mbws_auto_adjust_text_color_checkbox);
            blurSeekBar = root.findViewById(R.id.mbws_blur_seek_bar);
            blurValue = root.findViewById(R.id.mbws_blur_value);
            colorSchemeSpinner = root.findViewById(R.id.mbws_color_scheme_spinner);
            dateSeekBar = root.findViewById(R.id.mbws_date_seek_bar);
            dateSizeValue = root.findViewById(R.id.mbws_date_size_value);
            dayOfWeekBgColorPanel = root.findViewById(R.id.mbws_day_of_week_bg_color_panel);
            dayOfWeekTextColorPanel = root.findViewById(R.id.mbws_day_of_week_text_color_panel);
            defaultBackgroundColorPanel = root.findViewById(R.id.mbws_default_background_color_panel);
            defaultDateColorPanel = root.findViewById(R.id.mbws_default_date_color_panel);
            defaultLabelColorPanel = root.findViewById(R.id.mbws_default_label_color_panel);
            dimPastEventsCheckbox = root.findViewById(R.id.mbws_dim_past_events_checkbox);
            drawRoundRectCheckbox = root.findViewById(R.id.mbws_draw_round_rect_checkbox);
            drawTimedEventsAsAlldayCheckbox = root.findViewById(R.id.mbws_draw_timed_events_as_allday_checkbox);
            eventColorHighlightSpinner = root.findViewById(R.id.mbws_event_color_highlight_spinner);
            fadeSideMonthsCheckbox = root.findViewById(R.id.mbws_fade_side_months_checkbox);
            headerColorPanel = root.findViewById(R.id.mbws_header_color_panel);
            headerSpinner = root.findViewById(R.id.mbws_header_spinner);
            headerTextColorPanel = root.findViewById(R.id.mbws_header_text_color_panel);
            highlightHolidaysCheckbox = root.findViewById(R.id.mbws_highlight_holidays_checkbox);
            highlightMultiweekEventsCheckbox = root.findViewById(R.id.mbws_highlight_multiweek_events_checkbox);
            highlightSaturdaysCheckbox = root.findViewById(R.id.mbws_highlight_saturdays_checkbox);
            highlightSundaysCheckbox = root.findViewById(R.id.mbws_highlight_sundays_checkbox);
            highlightTodayDayOfWeekCheckbox = root.findViewById(R.id.mbws_highlight_today_day_of_week_checkbox);
            holidayColorPanel = root.findViewById(R.id.mbws_holiday_color_panel);
            lineColorPanel = root.findViewById(R.id.mbws_line_color_panel);
            primaryMonthColorPanel = root.findViewById(R.id.mbws_primary_month_color_panel);
            saturdayColorPanel = root.findViewById(R.id.mbws_saturday_color_panel);
            secondaryMonthColorPanel = root.findViewById(R.id.mbws_secondary_month_color_panel);
            showVerticalLineCheckbox = root.findViewById(R.id.mbws_show_vertical_line_checkbox);
            sundayColorPanel = root.findViewById(R.id.mbws_sunday_color_panel);
            themeSpinner = root.findViewById(R.id.mbws_theme_spinner);
            timedEventColorPanel = root.findViewById(R.id.mbws_timed_event_color_panel);
            titleSeekBar = root.findViewById(R.id.mbws_title_seek_bar);
            titleSizeValue = root.findViewById(R.id.mbws_title_size_value);
            todayColorPanel = root.findViewById(R.id.mbws_today_color_panel);
            todayHighlightSpinner = root.findViewById(R.id.mbws_today_highlight_spinner);
            useArrowEdgeCheckbox = root.findViewById(R.id.mbws_use_arrow_edge_checkbox);
            useCustomBackgroundCheckbox = root.findViewById(R.id.mbws_use_custom_background_checkbox);
            useSystemFontScalingCheckbox = root.findViewById(R.id.mbws_use_system_font_scaling_checkbox);
            weekNumberBgColorPanel = root.findViewById(R.id.mbws_week_number_bg_color_panel);
            weekNumberTextColorPanel = root.findViewById(R.id.mbws_week_number_text_color_panel);
            weekdayColorPanel = root.findViewById(R.id.mbws_weekday_color_panel);
            wordwrapSpinner = root.findViewById(R.id.mbws_wordwrap_spinner);
        }
    }

    public static final class General {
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
        public final CheckBox useDoubleHeaderCheckbox;
        public final Spinner weekNumberStandardSpinner;
        public final Spinner weeksPerPageSpinner;
        General(View root) {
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
            useDoubleHeaderCheckbox = root.findViewById(R.id.mbws_use_double_header_checkbox);
            weekNumberStandardSpinner = root.findViewById(R.id.mbws_week_number_standard_spinner);
            weeksPerPageSpinner = root.findViewById(R.id.mbws_weeks_per_page_spinner);
        }
    }

    public static final class Advanced {
        public final CheckBox autoAdvancingCheckbox;
        public final Spinner emptyDayTapSpinner;
        public final CheckBox enableTimeFilteringCheckbox;
        public final CheckBox showLunarDateCheckbox;
        public final Spinner tapSpinner;
        public final CheckBox useLtrArrowCheckbox;
        public final CheckBox useLtrCheckbox;
        public final Spinner widgetSizeSpinner;
        Advanced(View root) {
            autoAdvancingCheckbox = root.findViewById(R.id.mbws_auto_advancing_checkbox);
            emptyDayTapSpinner = root.findViewById(R.id.mbws_empty_day_tap_spinner);
            enableTimeFilteringCheckbox = root.findViewById(R.id.mbws_enable_time_filtering_checkbox);
            showLunarDateCheckbox = root.findViewById(R.id.mbws_show_lunar_date_checkbox);
            tapSpinner = root.findViewById(R.id.mbws_tap_spinner);
            useLtrArrowCheckbox = root.findViewById(R.id.mbws_use_ltr_arrow_checkbox);
            useLtrCheckbox = root.findViewById(R.id.mbws_use_ltr_checkbox);
            widgetSizeSpinner = root.findViewById(R.id.mbws_widget_size_spinner);
        }
    }
}
