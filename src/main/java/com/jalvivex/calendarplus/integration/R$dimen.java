/*
 * Holds int identifiers for named dimen entries as public static fields of a final class with only
 * a private constructor, so it is a namespace and never instantiated. Nothing here reads or
 * changes them; other code reads a field by name. The fields are not final, so each read gets the
 * value stored at that moment rather than a constant fixed into the caller. Names sort
 * alphabetically with values rising, and entries that share a prefix usually take consecutive ids.
 */
package com.jalvivex.calendarplus.integration;

public final class R$dimen {

    /**
     * Private and never called here, so no instances exist.
     */
    private R$dimen() {
    }

    public static int action_bar_date_text_size = 2131165265;
    public static int actionbar_home_width = 2131165266;
    public static int activity_horizontal_margin = 2131165267;
    public static int agenda_item_right_margin = 2131165268;
    public static int all_day_bottom_margin = 2131165269;
    public static int allday_text_size = 2131165270;
    public static int ampm_text_size = 2131165273;
    /**
     * calendar_controls_height 2131165276 and calendar_controls_width 2131165277 are adjacent,
     * while the portrait width bounds sit much further down the list.
     */
    public static int calendar_controls_height = 2131165276;
    public static int calendar_controls_width = 2131165277;
    public static int chip_corner_radius = 2131165283;
    public static int color_view_touch_area_increase = 2131165301;
    public static int config_prefDialogWidth = 2131165309;
    public static int date_header_text_size = 2131165330;
    public static int day_header_bottom_margin = 2131165335;
    /**
     * day_header_height 2131165336 and one_day_header_height 2131166174 are separate fields, so a
     * reference must use the exact name.
     */
    public static int day_header_height = 2131165336;
    public static int day_label_text_size = 2131165338;
    public static int day_of_week_size = 2131165341;
    public static int day_view_event_text_size = 2131165342;
    public static int drawer_width = 2131165403;
    /**
     * The three edit_button_bg_ paddings are consecutive, 2131165404 to 2131165406, and the three
     * edit_event_view_ entries follow at 2131165407 to 2131165409.
     */
    public static int edit_button_bg_bottom_padding = 2131165404;
    public static int edit_button_bg_top_padding = 2131165405;
    public static int edit_button_bg_vertical_padding = 2131165406;
    public static int edit_event_view_padding_left = 2131165407;
    public static int edit_event_view_padding_right = 2131165408;
    public static int edit_event_view_width = 2131165409;
    public static int edit_reminder_min_size = 2131165410;
    /**
     * Eight edit_segment_ fields hold the eight consecutive values 2131165411 to 2131165418.
     */
    public static int edit_segment_color_icon_padding = 2131165411;
    public static int edit_segment_edit_text_vertical_padding = 2131165412;
    public static int edit_segment_height = 2131165413;
    public static int edit_segment_horizontal_padding = 2131165414;
    public static int edit_segment_icon_width = 2131165415;
    public static int edit_segment_margin_end = 2131165416;
    public static int edit_segment_text_size = 2131165417;
    public static int edit_segment_title_vertical_padding = 2131165418;
    public static int edit_text_size = 2131165419;
    /**
     * From event_info_dialog_height to event_text_vertical_margin the ids are consecutive,
     * 2131165421 through 2131165427.
     */
    public static int event_info_dialog_height = 2131165421;
    public static int event_info_dialog_width = 2131165422;
    public static int event_info_padding = 2131165423;
    public static int event_info_text_size = 2131165424;
    public static int event_min_height = 2131165425;
    public static int event_text_horizontal_margin = 2131165426;
    public static int event_text_vertical_margin = 2131165427;
    public static int fab_margin = 2131165429;
    /**
     * hours_left_margin, hours_right_margin and hours_text_size hold 2131165454, 2131165455 and
     * 2131165456.
     */
    public static int hours_left_margin = 2131165454;
    public static int hours_right_margin = 2131165455;
    public static int hours_text_size = 2131165456;
    public static int list_padding = 2131165464;
    /**
     * Sorting by name puts max_portrait_calendar_controls_width 2131165892 before min_hours_width
     * 2131165950 and min_portrait_calendar_controls_width 2131165951, so the portrait max and min
     * are not adjacent.
     */
    public static int max_portrait_calendar_controls_width = 2131165892;
    public static int min_hours_width = 2131165950;
    public static int min_portrait_calendar_controls_width = 2131165951;
    public static int new_event_hint_text_size = 2131166158;
    public static int one_day_header_height = 2131166174;
    /**
     * recurrence_picker_height 2131166184 and recurrence_picker_width 2131166185 form an adjacent
     * pair.
     */
    public static int recurrence_picker_height = 2131166184;
    public static int recurrence_picker_width = 2131166185;
    public static int shadow_width = 2131166199;
    public static int slidingmenu_offset = 2131166203;
    public static int spacing_small = 2131166205;
    /**
     * The four today_ text sizes are consecutive, 2131166216 to 2131166219.
     */
    public static int today_date_text_size = 2131166216;
    public static int today_event_text_size = 2131166217;
    public static int today_icon_text_size = 2131166218;
    public static int today_month_text_size = 2131166219;
    public static int week_view_event_text_size = 2131166229;
    /**
     * widget_day_num_size 2131166230 and widget_day_num_top_padding 2131166231 are the last two
     * and largest values.
     */
    public static int widget_day_num_size = 2131166230;
    public static int widget_day_num_top_padding = 2131166231;
}
