/*
 * Holds int handles for string resources, resolved through Context.getString or
 * Resources.getString, which return the text for the current locale and configuration. A handle is
 * a number, not text: concatenating one into a message prints the number, so save (0x7f1303c5)
 * would appear as 2131952581. RemoteViews.setTextViewText takes a CharSequence, so widget code has
 * to resolve the handle first. TextView.setText and Toast.makeText, by contrast, have overloads
 * that accept the int directly. Values share the 0x7f13 prefix and rise in listed order.
 */
package com.jalvivex.widgets.presentation;

public final class R$string {
    public static int add_national_holidays = 0x7f130044;
    public static int add_widget_call_to_action = 0x7f130047;
    public static int adjust_color_and_brightness = 0x7f130048;
    public static int adjust_event_text_color_against_bright_background = 0x7f130049;
    /**
     * agenda_today, agenda_tomorrow, today and tomorrow are four separate entries, so changing one
     * text leaves the others as they are.
     */
    public static int agenda_today = 0x7f13004d;
    public static int agenda_tomorrow = 0x7f13004e;
    public static int allday_event_display = 0x7f130055;
    public static int allday_event_text_color = 0x7f130056;
    public static int app_recommend = 0x7f13005d;
    public static int auto_adjust_text_color_against_background = 0x7f13006a;
    public static int auto_advancing = 0x7f13006b;
    public static int blur = 0x7f13006e;
    public static int calendar_priority_title = 0x7f13007e;
    public static int calendar_rationale = 0x7f130080;
    public static int calendar_refresh = 0x7f130081;
    public static int calendar_square_color_picker_description = 0x7f130082;
    public static int changelog = 0x7f1300a3;
    public static int changelog_subscription = 0x7f1300ab;
    public static int color_schemes = 0x7f1300c4;
    public static int contacts_permission_rationale = 0x7f1300e8;
    public static int create_preset = 0x7f1300f2;
    public static int date_color = 0x7f130100;
    public static int date_font_size = 0x7f130101;
    /**
     * getString(int, Object...) formats an entry with arguments. How many arguments date_time_fmt,
     * today_at_time_fmt and tomorrow_at_time_fmt take is set by their resource text, not by
     * anything here.
     */
    public static int date_time_fmt = 0x7f130103;
    public static int day_and_week_widget = 0x7f130104;
    public static int day_label_bg_color = 0x7f130105;
    public static int day_label_color = 0x7f130106;
    public static int day_of_week_alignment = 0x7f130109;
    public static int day_of_week_color = 0x7f13010a;
    public static int default_background_color = 0x7f130111;
    public static int default_date_color = 0x7f130115;
    public static int default_label = 0x7f130117;
    public static int default_label_color = 0x7f130118;
    /**
     * define_time_as_utc and define_time_as_utc_description are a title and description pair with
     * consecutive values (0x7f13011d, 0x7f13011e); each still has to be resolved on its own.
     */
    public static int define_time_as_utc = 0x7f13011d;
    public static int define_time_as_utc_description = 0x7f13011e;
    public static int delete_current_preset = 0x7f130120;
    public static int dim_past_events = 0x7f130130;
    public static int discard = 0x7f130133;
    /**
     * The discard titles split into event and widget forms, each with a _changes_ variant, giving
     * four distinct handles to choose between by context.
     */
    public static int discard_event_changes_title = 0x7f130135;
    public static int discard_event_title = 0x7f130136;
    public static int discard_widget_changes_title = 0x7f130138;
    public static int discard_widget_title = 0x7f130139;
    public static int dismiss_all_label = 0x7f13013a;
    public static int dont_show_again = 0x7f13014a;
    public static int draw_background_over_skin = 0x7f13014b;
    public static int draw_round_rect = 0x7f13014c;
    public static int draw_timed_events_as_allday = 0x7f13014d;
    public static int draw_timed_events_like_allday_events_condition = 0x7f13014e;
    public static int draw_vertical_line = 0x7f13014f;
    public static int edit_event_calendar_label = 0x7f130155;
    public static int empty_day_tap_action = 0x7f130169;
    public static int end_hour = 0x7f13016e;
    public static int event_color_highlight_option = 0x7f130174;
    public static int event_date_font_size = 0x7f130178;
    public static int event_date_vertical_margin = 0x7f130179;
    public static int event_day_tap_action = 0x7f13017a;
    public static int event_delete = 0x7f13017b;
    public static int event_edit = 0x7f13017d;
    public static int event_font_size = 0x7f13017e;
    public static int event_horizontal_margin = 0x7f13017f;
    public static int event_location_color = 0x7f130184;
    public static int event_location_font_size = 0x7f130185;
    public static int event_stack_threshold = 0x7f130189;
    public static int event_text_color = 0x7f13018a;
    public static int event_time_color = 0x7f13018b;
    public static int event_time_font_size = 0x7f13018c;
    public static int event_title_color = 0x7f13018d;
    public static int event_title_font_size = 0x7f13018e;
    public static int event_vertical_margin = 0x7f13018f;
    public static int fade_side_months = 0x7f1301ac;
    public static int feedback = 0x7f1301bd;
    public static int filter_duplicate_events = 0x7f1301be;
    public static int filter_holiday_calendar = 0x7f1301bf;
    /**
     * The widget title strings sort by spelling, not by grid size:
     * five_to_six_monthly_widget_title (0x7f1301c1) comes before four_to_five_monthly_widget_title
     * (0x7f1301c3).
     */
    public static int five_to_five_monthly_widget_title = 0x7f1301c0;
    public static int five_to_six_monthly_widget_title = 0x7f1301c1;
    public static int four_to_five_monthly_widget_title = 0x7f1301c3;
    public static int four_to_four_four_week_widget_title = 0x7f1301c4;
    public static int four_to_four_monthly_widget_title = 0x7f1301c5;
    public static int four_to_one_one_week_widget_title = 0x7f1301c9;
    public static int four_to_three_three_week_widget_title = 0x7f1301ca;
    public static int four_to_two_two_week_widget_title = 0x7f1301cb;
    public static int gadget_no_events = 0x7f1301cd;
    public static int gdpr_consent = 0x7f1301cf;
    public static int header_color = 0x7f1301d7;
    public static int header_radius = 0x7f1301d8;
    public static int header_text_color = 0x7f1301d9;
    public static int hide_wizard_button = 0x7f1301dc;
    public static int highlight_holidays = 0x7f1301dd;
    public static int highlight_multi_week_events = 0x7f1301de;
    public static int highlight_saturdays = 0x7f1301df;
    public static int highlight_sundays = 0x7f1301e0;
    public static int highlight_today_day_of_week = 0x7f1301e1;
    public static int holiday_color = 0x7f1301e8;
    public static int hour_background_color = 0x7f1301ea;
    public static int hour_text_color = 0x7f1301ec;
    public static int indent_events_based_on_original_event_time = 0x7f1301fb;
    public static int indented_event_threshold = 0x7f1301fc;
    public static int keep_editing = 0x7f130201;
    public static int line_color = 0x7f13020a;
    public static int list_widget_add_cta_title = 0x7f130218;
    /**
     * list_widget_title and list_widget_add_cta_title are distinct texts, and month and week have
     * their own add_cta entries.
     */
    public static int list_widget_title = 0x7f130219;
    public static int load_a_preset = 0x7f13021b;
    public static int loading = 0x7f13021c;
    public static int media_permission_rationale = 0x7f1302aa;
    public static int menu_general_preferences = 0x7f1302b4;
    public static int menu_preferences = 0x7f1302b7;
    public static int menu_select_visible_calendars = 0x7f1302ba;
    public static int minutes_set_error_message = 0x7f1302c1;
    public static int month_widget_add_cta_title = 0x7f1302c7;
    public static int new_event_dialog_label = 0x7f130319;
    public static int no_events = 0x7f130323;
    public static int no_title_label = 0x7f130327;
    public static int non_allday_event_text_color = 0x7f130328;
    public static int notification_permission_rationale = 0x7f13032c;
    public static int opensource_license = 0x7f130338;
    public static int overlapping_events_display = 0x7f13033c;
    public static int palette_description = 0x7f13033e;
    public static int past_timeline_background_color = 0x7f130340;
    public static int preferences_about_title = 0x7f13036a;
    public static int preferences_build_version = 0x7f130370;
    public static int preferences_general_title = 0x7f13037a;
    public static int preferences_hide_declined_title = 0x7f13037c;
    public static int preferences_show_week_num_title = 0x7f130381;
    public static int preferences_week_start_day_dialog = 0x7f130387;
    public static int preferences_week_start_day_title = 0x7f130388;
    public static int premium_version_only_error = 0x7f13038a;
    /**
     * The preset messages cover the alert, deleted, loaded, saved and save-error cases as separate
     * entries. A save path therefore has to pick preset_saved or preset_save_error by its outcome.
     */
    public static int preset_delete_alert = 0x7f13038c;
    public static int preset_deleted = 0x7f13038d;
    public static int preset_loaded = 0x7f13038e;
    public static int preset_name_hint = 0x7f13038f;
    public static int preset_save_error = 0x7f130390;
    public static int preset_saved = 0x7f130391;
    public static int primary_background_color = 0x7f130392;
    public static int primary_month_color = 0x7f130393;
    /**
     * print also exists in R$id (0x7f0a0381) with a different value from this one (0x7f130394), so
     * only the R$string field names the text.
     */
    public static int print = 0x7f130394;
    public static int reward_ads_prompt = 0x7f1303c1;
    public static int reward_ads_title = 0x7f1303c2;
    public static int saturday_color = 0x7f1303c4;
    public static int save = 0x7f1303c5;
    public static int save_current_preset = 0x7f1303c6;
    public static int secondary_month_color = 0x7f1303d7;
    public static int select_blur_background = 0x7f1303d8;
    public static int select_color_label = 0x7f1303d9;
    public static int settings_default_event_duration_title_spinner = 0x7f1303ed;
    public static int share_app = 0x7f1303f3;
    public static int show_dates = 0x7f1303fa;
    public static int show_empty_days = 0x7f1303fc;
    public static int show_event_start_time = 0x7f1303fe;
    public static int show_event_start_time_before_event_title = 0x7f1303ff;
    public static int show_lunar_date = 0x7f130401;
    public static int show_saturday = 0x7f130404;
    public static int show_settings_icon = 0x7f130405;
    public static int show_sunday = 0x7f130406;
    public static int show_today_icon = 0x7f130407;
    public static int show_visible_hours_only = 0x7f130408;
    public static int show_wizard_button = 0x7f130409;
    public static int six_to_four_three_week_widget_title = 0x7f13040d;
    public static int start_hour = 0x7f13042d;
    public static int sunday_color = 0x7f13043a;
    public static int tab_advanced = 0x7f13043f;
    public static int tab_appearance = 0x7f130440;
    public static int tab_general = 0x7f130442;
    public static int theme_palette_title = 0x7f13044e;
    public static int three_to_three_monthly_widget_title = 0x7f13044f;
    /**
     * today here (0x7f13045a) differs from R$id.today (0x7f0a04ac), so code that sets a today
     * label's text must take the handle from R$string.
     */
    public static int today = 0x7f13045a;
    public static int today_at_time_fmt = 0x7f13045b;
    public static int today_date_font_size = 0x7f13045c;
    public static int today_day_of_week_color = 0x7f13045d;
    public static int today_day_of_week_font_size = 0x7f13045e;
    public static int today_highlight_color = 0x7f13045f;
    public static int today_highlight_option = 0x7f130460;
    public static int today_widget_bubble_scale = 0x7f130462;
    public static int today_widget_scale = 0x7f130463;
    public static int today_widget_title = 0x7f130464;
    public static int today_widget_y_offset = 0x7f130465;
    public static int tomorrow = 0x7f130466;
    public static int tomorrow_at_time_fmt = 0x7f130467;
    public static int upgrade = 0x7f13046c;
    public static int upgrade_message = 0x7f13046f;
    /**
     * use_24hour is the label text, while the checkboxes it could label have their own R$id
     * handles, use_24h_checkbox and use_24hour_checkbox.
     */
    public static int use_24hour = 0x7f130470;
    public static int use_arrow_edge = 0x7f130471;
    public static int use_custom_background_image = 0x7f130472;
    public static int use_default_icon_size = 0x7f130475;
    public static int use_double_header = 0x7f130476;
    /**
     * use_double_header_toast is an entry separate from use_double_header (0x7f130477 against
     * 0x7f130476), so a toast and a checkbox label can change independently.
     */
    public static int use_double_header_toast = 0x7f130477;
    public static int use_fullscreen_mode = 0x7f130478;
    public static int use_ltr = 0x7f130479;
    public static int use_ltr_arrows = 0x7f13047a;
    public static int use_new_layout = 0x7f13047b;
    public static int want_to_upgrade = 0x7f13048f;
    public static int want_to_upgrade_before_finish = 0x7f130490;
    public static int week_number_bg_color = 0x7f130493;
    public static int week_number_standard = 0x7f130494;
    public static int week_number_text_color = 0x7f130495;
    public static int week_widget_add_cta_title = 0x7f130497;
    public static int weekday_color = 0x7f130498;
    public static int widget_settings_title = 0x7f1304a2;
    public static int widget_size_option = 0x7f1304a3;
    public static int widget_theme = 0x7f1304a4;
    public static int widget_transparency = 0x7f1304a5;
    public static int widgets_to_use = 0x7f1304a6;
    public static int wordwrap = 0x7f1304bf;
    public static int write_a_review = 0x7f1304c1;

    /**
     * Private, so the class cannot be instantiated.
     */
    private R$string() {
    }
}
