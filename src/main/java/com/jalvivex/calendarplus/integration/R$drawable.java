/*
 * Holds int identifiers for named drawable entries as public static fields of a final class whose
 * private constructor keeps it from being instantiated. Nothing here reads or changes them; other
 * code reads a field by its exact name to get the id. The fields are not final, so they are not
 * compile-time constants and each read fetches the value currently stored. Names are listed in
 * character order with values rising, and related names often take runs of consecutive ids.
 */
package com.jalvivex.calendarplus.integration;

public final class R$drawable {

    /**
     * Private, so no instance can be made from outside, and no code here calls it.
     */
    private R$drawable() {
    }

    /**
     * The trailing number is part of each name, so baseline_quickadd_24 2131230853 and
     * baseline_quickadd_48 2131230854 are different ids that differ only in that suffix.
     */
    public static int baseline_calendar_today_24 = 2131230844;
    public static int baseline_expand_more_24 = 2131230845;
    public static int baseline_highlight_today_24 = 2131230846;
    public static int baseline_keyboard_arrow_down_24 = 2131230847;
    public static int baseline_keyboard_arrow_up_24 = 2131230848;
    public static int baseline_quickadd_24 = 2131230853;
    public static int baseline_quickadd_48 = 2131230854;
    public static int black_title_bar_gradient = 2131230857;
    /**
     * The four bubble_ ids run 2131230868 to 2131230871; the similarly named ic_recurrence_bubble_
     * ids 2131230988 to 2131230991 and recurrence_bubble_fill 2131231192 are separate entries.
     */
    public static int bubble_fill = 2131230868;
    public static int bubble_fill_disabled = 2131230869;
    public static int bubble_outline = 2131230870;
    public static int bubble_outline_disabled = 2131230871;
    /**
     * calendar_color_icon, calendar_color_round and calendar_color_square are consecutive,
     * 2131230872 to 2131230874.
     */
    public static int calendar_color_icon = 2131230872;
    public static int calendar_color_round = 2131230873;
    public static int calendar_color_square = 2131230874;
    public static int calendars_item = 2131230875;
    public static int day_of_week_header = 2131230909;
    /**
     * edit_event_button, edit_event_button_normal and edit_event_button_pressed hold 2131230918,
     * 2131230919 and 2131230920.
     */
    public static int edit_event_button = 2131230918;
    public static int edit_event_button_normal = 2131230919;
    public static int edit_event_button_pressed = 2131230920;
    public static int event_badge = 2131230921;
    public static int ic_drawer = 2131230957;
    public static int ic_keyboard_voice_black_24dp = 2131230961;
    /**
     * R$color has a field of the same name holding 2131100255, so the class in a reference decides
     * whether this id, 2131230963, is the one read.
     */
    public static int ic_launcher_background = 2131230963;
    public static int ic_launcher_foreground = 2131230964;
    public static int ic_recurrence_bubble_disabled = 2131230988;
    public static int ic_recurrence_bubble_fill = 2131230989;
    public static int ic_recurrence_bubble_outline = 2131230990;
    public static int ic_recurrence_bubble_outline_disabled = 2131230991;
    public static int ic_settings_black_24dp = 2131230998;
    public static int ic_today_black_24dp = 2131231004;
    /**
     * icon and the four icon_ names take the consecutive values 2131231007 to 2131231011.
     */
    public static int icon = 2131231007;
    public static int icon_delete = 2131231008;
    public static int icon_notification = 2131231009;
    public static int icon_today_pressed = 2131231010;
    public static int icon_today_with_date = 2131231011;
    public static int light_header = 2131231015;
    public static int light_header_dither = 2131231016;
    /**
     * From list_blur_darkness to list_darkness_header the ids are consecutive, 2131231019 to
     * 2131231036, and many come as _body and _header pairs one apart, such as
     * list_colorboard_blue_body 2131231028 and list_colorboard_blue_header 2131231029.
     */
    public static int list_blur_darkness = 2131231019;
    public static int list_blur_darkness_body = 2131231020;
    public static int list_blur_darkness_header = 2131231021;
    public static int list_blur_light_body = 2131231022;
    public static int list_blur_light_header = 2131231023;
    public static int list_brightness_body = 2131231024;
    public static int list_brightness_header = 2131231025;
    public static int list_color_default = 2131231026;
    public static int list_color_selected = 2131231027;
    public static int list_colorboard_blue_body = 2131231028;
    public static int list_colorboard_blue_header = 2131231029;
    public static int list_colorboard_green_body = 2131231030;
    public static int list_colorboard_green_header = 2131231031;
    public static int list_colorboard_pink_body = 2131231032;
    public static int list_colorboard_pink_header = 2131231033;
    public static int list_darkness = 2131231034;
    public static int list_darkness_body = 2131231035;
    public static int list_darkness_header = 2131231036;
    /**
     * The list_ run is not unbroken: list_focused_holo is 2131231038, list_item_selector
     * 2131231042 and list_menu_selector 2131231044.
     */
    public static int list_default = 2131231037;
    public static int list_focused_holo = 2131231038;
    public static int list_item_selector = 2131231042;
    public static int list_menu_selector = 2131231044;
    public static int list_modern_header = 2131231045;
    /**
     * The five list_multi_left_ ids are consecutive, 2131231046 to 2131231050.
     */
    public static int list_multi_left_activated_holo = 2131231046;
    public static int list_multi_left_focused_holo = 2131231047;
    public static int list_multi_left_pressed_holo = 2131231048;
    public static int list_multi_left_primary_holo = 2131231049;
    public static int list_multi_left_secondary_holo = 2131231050;
    public static int list_pressed_holo = 2131231051;
    public static int list_primary_holo = 2131231053;
    public static int list_secondary_holo = 2131231054;
    public static int list_section_header = 2131231056;
    public static int minical_bg_shadow_holo_light = 2131231088;
    /**
     * Variants such as _dark and a different size suffix are separate fields, so outline_add_24
     * 2131231144 and outline_add_dark_24 2131231145 are distinct ids, as are outline_palette_24
     * and outline_palette_36.
     */
    public static int outline_add_24 = 2131231144;
    public static int outline_add_dark_24 = 2131231145;
    public static int outline_availability_24 = 2131231147;
    public static int outline_calendar_today_24 = 2131231148;
    /**
     * The six outline_calendar_view_ ids run without a break from 2131231149 to 2131231154.
     */
    public static int outline_calendar_view_agenda_24 = 2131231149;
    public static int outline_calendar_view_custom_24 = 2131231150;
    public static int outline_calendar_view_day_24 = 2131231151;
    public static int outline_calendar_view_month_24 = 2131231152;
    public static int outline_calendar_view_week_24 = 2131231153;
    public static int outline_calendar_view_year_24 = 2131231154;
    public static int outline_close_dark_24 = 2131231156;
    public static int outline_collections_24 = 2131231157;
    public static int outline_contacts_24 = 2131231158;
    public static int outline_delete_24 = 2131231159;
    public static int outline_done_24 = 2131231160;
    public static int outline_edit_24 = 2131231161;
    public static int outline_email_24 = 2131231162;
    public static int outline_event_note_24 = 2131231163;
    public static int outline_guests_24 = 2131231164;
    public static int outline_info_24 = 2131231165;
    public static int outline_keyboard_voice_24 = 2131231166;
    public static int outline_location_24 = 2131231167;
    public static int outline_location_dark_24 = 2131231168;
    public static int outline_notes_24 = 2131231169;
    public static int outline_notification_24 = 2131231170;
    public static int outline_notifications_24 = 2131231171;
    public static int outline_organizer_24 = 2131231172;
    public static int outline_palette_24 = 2131231173;
    public static int outline_palette_36 = 2131231174;
    public static int outline_person_24 = 2131231176;
    public static int outline_person_dark_24 = 2131231177;
    public static int outline_photo_24 = 2131231178;
    public static int outline_privacy_24 = 2131231179;
    public static int outline_repeat_24 = 2131231181;
    public static int outline_search_24 = 2131231182;
    public static int outline_settings_24 = 2131231183;
    public static int outline_share_24 = 2131231185;
    public static int outline_snooze_24 = 2131231186;
    public static int outline_time_24 = 2131231187;
    public static int outline_timezone_24 = 2131231188;
    public static int panel_month_event_holo_light = 2131231189;
    public static int quick_add_widget_background = 2131231191;
    public static int recurrence_bubble_fill = 2131231192;
    public static int shadow = 2131231195;
    /**
     * stat_notify_calendar 2131231198 and stat_notify_calendar_multiple 2131231199 are adjacent.
     */
    public static int stat_notify_calendar = 2131231198;
    public static int stat_notify_calendar_multiple = 2131231199;
    /**
     * timeline_indicator_activated_holo_light 2131231202 precedes timeline_indicator_holo_light
     * 2131231203 because names sort by character order.
     */
    public static int timeline_indicator_activated_holo_light = 2131231202;
    public static int timeline_indicator_holo_light = 2131231203;
    public static int today_icon = 2131231205;
    /**
     * R$color has its own white field with a different value, so this id is only reached through
     * this class.
     */
    public static int white = 2131231215;
    public static int widget_calendar_balloon = 2131231222;
    public static int widget_calendar_today = 2131231223;
    public static int widget_chip_not_responded_bg = 2131231224;
    public static int widget_chip_responded_bg = 2131231225;
    /**
     * The radius suffixes sort as words, not numbers, so radius_five is 2131231227 and radius_zero
     * is 2131231234; the number word in a name does not predict the order of the values, and a
     * reference must use the exact name.
     */
    public static int widget_header_default = 2131231226;
    public static int widget_header_default_radius_five = 2131231227;
    public static int widget_header_default_radius_four = 2131231228;
    public static int widget_header_default_radius_one = 2131231229;
    public static int widget_header_default_radius_seven = 2131231230;
    public static int widget_header_default_radius_six = 2131231231;
    public static int widget_header_default_radius_three = 2131231232;
    public static int widget_header_default_radius_two = 2131231233;
    public static int widget_header_default_radius_zero = 2131231234;
    /**
     * widget_today_icon 2131231244 and widget_today_preview 2131231245 end the list, and they are
     * separate from today_icon 2131231205 and icon_today_with_date 2131231011.
     */
    public static int widget_today_icon = 2131231244;
    public static int widget_today_preview = 2131231245;
}
