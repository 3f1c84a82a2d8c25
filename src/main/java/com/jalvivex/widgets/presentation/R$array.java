/*
 * Holds int handles for the program's array resources, each passed to an Android Resources method
 * such as getStringArray or getIntArray; the array contents live in the resource table, not here.
 * Every value packs 0x7f in the top byte, 0x03 in the next byte and a 16-bit entry index in the
 * low half, and the values rise in the order the fields are listed.
 */
package com.jalvivex.widgets.presentation;

public final class R$array {
    public static int allday_event_display_modes = 0x7f030000;
    public static int color_highlight_mode_values = 0x7f03000c;
    public static int color_highlight_modes = 0x7f03000d;
    public static int color_schemes = 0x7f03000e;
    public static int color_schemes_day_week = 0x7f03000f;
    public static int day_of_week_alignment = 0x7f030018;
    /**
     * duration_minutes_labels and duration_minutes_values are distinct arrays, so code that reads
     * both at one position needs them to hold the same number of entries. Example:
     * duration_minutes_values is 0x7f030020, which has entry index 32.
     */
    public static int duration_minutes_labels = 0x7f03001f;
    public static int duration_minutes_values = 0x7f030020;
    public static int edge_style = 0x7f030021;
    public static int holiday_calendar_ids = 0x7f030025;
    public static int holiday_countries = 0x7f030026;
    public static int number_of_days = 0x7f030029;
    public static int overlapping_events_display_options = 0x7f03002b;
    public static int preferences_wordwrap_labels = 0x7f030033;
    public static int tap_actions = 0x7f030045;
    public static int tap_actions_for_empty_cells = 0x7f030046;
    public static int theme_colors = 0x7f03004b;
    public static int themes = 0x7f03004c;
    public static int timed_event_as_allday_condition = 0x7f030050;
    public static int timed_event_as_allday_condition_values = 0x7f030051;
    public static int today_highlight_type = 0x7f030056;
    public static int type_list = 0x7f03005b;
    public static int visibility = 0x7f03005f;
    public static int week_number_standard = 0x7f030061;
    public static int week_number_standard_values = 0x7f030062;
    public static int widget_size_option = 0x7f030064;

    private R$array() {
    }
}
