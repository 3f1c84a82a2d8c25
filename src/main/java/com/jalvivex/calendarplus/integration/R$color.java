/*
 * Holds int identifiers for 130 named color entries as public static fields of a final class that
 * cannot be instantiated. Nothing here reads or writes them; other code reads a field by its exact
 * name to get the id. The fields are not final, so they are not compile-time constants and each
 * read fetches the value currently stored. Names are listed in character order and values rise
 * down the list, often in unbroken runs for entries that share a prefix.
 */
package com.jalvivex.calendarplus.integration;

public final class R$color {

    /**
     * Private, so no other class can create an instance, and no code here calls it.
     */
    private R$color() {
    }

    /**
     * accent 2131099673 and accent_pressed 2131099676 are three apart, which shows that related
     * names need not have consecutive ids.
     */
    public static int accent = 2131099673;
    public static int accent_pressed = 2131099676;
    /**
     * The thirteen agenda_ ids run without a break from 2131099682 to 2131099694.
     */
    public static int agenda_day_bar_background_color = 2131099682;
    public static int agenda_day_item_text_color = 2131099683;
    public static int agenda_general_background_color = 2131099684;
    public static int agenda_item_declined_color = 2131099685;
    public static int agenda_item_not_selected = 2131099686;
    public static int agenda_item_standard_color = 2131099687;
    public static int agenda_item_where_declined_text_color = 2131099688;
    public static int agenda_item_where_text_color = 2131099689;
    public static int agenda_list_separator_color = 2131099690;
    public static int agenda_past_days_bar_background_color = 2131099691;
    public static int agenda_past_present_separator_color = 2131099692;
    public static int agenda_selected_background_color = 2131099693;
    public static int agenda_selected_text_color = 2131099694;
    /**
     * The three alert_ ids are consecutive, 2131099695 to 2131099697.
     */
    public static int alert_event_other = 2131099695;
    public static int alert_event_title = 2131099696;
    public static int alert_past_event = 2131099697;
    /**
     * The eleven appwidget_ ids run unbroken from 2131099701 to 2131099711.
     */
    public static int appwidget_date = 2131099701;
    public static int appwidget_item_allday_color = 2131099702;
    public static int appwidget_item_declined_color = 2131099703;
    public static int appwidget_item_standard_color = 2131099704;
    public static int appwidget_month = 2131099705;
    public static int appwidget_no_events = 2131099706;
    public static int appwidget_row_in_progress = 2131099707;
    public static int appwidget_title = 2131099708;
    public static int appwidget_week = 2131099709;
    public static int appwidget_when = 2131099710;
    public static int appwidget_where = 2131099711;
    /**
     * background_color, background_color_dark and background_color_inverse hold 2131099713,
     * 2131099714 and 2131099715.
     */
    public static int background_color = 2131099713;
    public static int background_color_dark = 2131099714;
    public static int background_color_inverse = 2131099715;
    public static int bubble_text_color = 2131099729;
    public static int bubble_text_color_inverse_disabled = 2131099730;
    public static int bubble_text_color_primary_disabled = 2131099731;
    /**
     * The calendar_ run is not unbroken: calendar_grid_line_inner_vertical_color is 2131099743
     * while calendar_hidden is 2131099745.
     */
    public static int calendar_ampm_label = 2131099734;
    public static int calendar_date_banner_background = 2131099735;
    public static int calendar_date_banner_text_color = 2131099736;
    public static int calendar_date_range_color = 2131099737;
    public static int calendar_event_text_color = 2131099738;
    public static int calendar_future_bg_color = 2131099739;
    public static int calendar_grid_area_selected = 2131099740;
    public static int calendar_grid_line_highlight_color = 2131099741;
    public static int calendar_grid_line_inner_horizontal_color = 2131099742;
    public static int calendar_grid_line_inner_vertical_color = 2131099743;
    public static int calendar_hidden = 2131099745;
    public static int calendar_hour_background = 2131099746;
    public static int calendar_hour_label = 2131099747;
    public static int calendar_owner_text_color = 2131099748;
    public static int calendar_secondary_hidden = 2131099749;
    public static int calendar_secondary_visible = 2131099750;
    public static int calendar_view_switch_menu_text_color = 2131099752;
    public static int calendar_view_switch_menu_text_color_light = 2131099753;
    public static int calendar_visible = 2131099754;
    /**
     * These three camel-case names are sorted among the lower-case ones by plain character order,
     * and their values jump far apart: colorAccent 2131099769, colorPrimary 2131099974,
     * colorPrimaryDark 2131099992.
     */
    public static int colorAccent = 2131099769;
    public static int colorPrimary = 2131099974;
    public static int colorPrimaryDark = 2131099992;
    /**
     * dark_background_color 2131100160 and background_color_dark 2131099714 are separate fields
     * with different ids, so the word order in the name decides which one a reference gets.
     */
    public static int dark_background_color = 2131100160;
    public static int day_clicked_background_color = 2131100167;
    public static int day_event_clicked_background_color = 2131100168;
    public static int day_past_background_color = 2131100169;
    public static int default_text_color = 2131100170;
    public static int divider = 2131100215;
    /**
     * done_text_color 2131100217 is four below done_text_color_disabled 2131100221, and
     * done_text_color_normal follows at 2131100222.
     */
    public static int done_text_color = 2131100217;
    public static int done_text_color_disabled = 2131100221;
    public static int done_text_color_normal = 2131100222;
    /**
     * From edit_event_button_background_stroke to edit_text_light the ids are consecutive,
     * 2131100223 through 2131100232.
     */
    public static int edit_event_button_background_stroke = 2131100223;
    public static int edit_event_separator = 2131100224;
    public static int edit_event_text = 2131100225;
    public static int edit_event_text_highlight = 2131100226;
    public static int edit_event_text_hint = 2131100227;
    public static int edit_event_text_link = 2131100228;
    public static int edit_segment_divider = 2131100229;
    public static int edit_text_color = 2131100230;
    public static int edit_text_dark = 2131100231;
    public static int edit_text_light = 2131100232;
    public static int event_background = 2131100235;
    public static int event_center = 2131100236;
    /**
     * The eight event_info_ ids run unbroken from 2131100237 to 2131100244.
     */
    public static int event_info_body_color = 2131100237;
    public static int event_info_description_color = 2131100238;
    public static int event_info_headline_color = 2131100239;
    public static int event_info_headline_link_color = 2131100240;
    public static int event_info_headline_transparent_color = 2131100241;
    public static int event_info_label_background_color = 2131100242;
    public static int event_info_label_color = 2131100243;
    public static int event_info_organizer_color = 2131100244;
    /**
     * google_blue 2131100249 and google_blue_inverse 2131100250 are adjacent.
     */
    public static int google_blue = 2131100249;
    public static int google_blue_inverse = 2131100250;
    public static int hour_color = 2131100254;
    /**
     * A field with this same name in R$drawable holds 2131230963, not 2131100255, so the class
     * named in a reference decides which id is read.
     */
    public static int ic_launcher_background = 2131100255;
    /**
     * Despite similar names, material_disabled_state 2131100704 and material_pressed_state
     * 2131100852 are far apart.
     */
    public static int material_disabled_state = 2131100704;
    public static int material_pressed_state = 2131100852;
    /**
     * From mini_month_bg_color to month_week_num_color, nineteen fields hold the nineteen
     * consecutive values 2131100905 to 2131100923.
     */
    public static int mini_month_bg_color = 2131100905;
    public static int mini_month_today_outline_color = 2131100906;
    public static int month_bgcolor = 2131100907;
    public static int month_day_names_color = 2131100908;
    public static int month_day_number = 2131100909;
    public static int month_day_number_other = 2131100910;
    public static int month_dna_conflict_time_color = 2131100911;
    public static int month_event_color = 2131100912;
    public static int month_event_extra_color = 2131100913;
    public static int month_event_extra_other_color = 2131100914;
    public static int month_event_other_color = 2131100915;
    public static int month_grid_lines = 2131100916;
    public static int month_mini_day_number = 2131100917;
    public static int month_other_bgcolor = 2131100918;
    public static int month_other_month_day_number = 2131100919;
    public static int month_selected_week_bgcolor = 2131100920;
    public static int month_today_bgcolor = 2131100921;
    public static int month_today_number = 2131100922;
    public static int month_week_num_color = 2131100923;
    /**
     * navigation_item_text_tint 2131100979 and navigation_item_tint 2131100980 differ by one, so
     * the extra text_ segment is all that separates them.
     */
    public static int navigation_item_text_tint = 2131100979;
    public static int navigation_item_tint = 2131100980;
    public static int new_event_hint_text_color = 2131100982;
    public static int overlay = 2131100986;
    public static int panel_text_foreground = 2131100987;
    public static int pressed = 2131100992;
    public static int primary_month_background = 2131100997;
    /**
     * The three recurrence_ ids are consecutive, 2131101005 to 2131101007.
     */
    public static int recurrence_bubble_text_normal = 2131101005;
    public static int recurrence_picker_background = 2131101006;
    public static int recurrence_spinner_text_color = 2131101007;
    public static int ripple = 2131101010;
    public static int secondary_month_background = 2131101021;
    public static int selection = 2131101028;
    public static int text_shadow_color = 2131101043;
    public static int today_highlight_color = 2131101044;
    /**
     * week_saturday 2131101050 and week_sunday 2131101051 are adjacent.
     */
    public static int week_saturday = 2131101050;
    public static int week_sunday = 2131101051;
    /**
     * R$drawable also has a field named white, holding 2131231215; the two are separate ids.
     */
    public static int white = 2131101052;
    /**
     * windowBackground sorts after white by character order and holds the largest value here,
     * 2131101053.
     */
    public static int windowBackground = 2131101053;
}
