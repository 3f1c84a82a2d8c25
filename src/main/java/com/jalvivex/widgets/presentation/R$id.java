/*
 * Holds int handles for view and menu-item IDs, matched through findViewById, RemoteViews setters
 * such as setOnClickPendingIntent, or MenuItem.getItemId. Every value shares the high half 0x7f0a,
 * and the values rise in plain character order of the names, with uppercase before underscore:
 * alldayEventLinesGroup (0x7f0a0072) comes before allday_event_color_panel (0x7f0a0073). The
 * fields are static but not final, so they are not constant expressions and must be compared with
 * if/else rather than used as switch case labels. Two values being close says nothing about how
 * their views relate.
 */
package com.jalvivex.widgets.presentation;

public final class R$id {
    /**
     * action_create_event (0x7f0a0043) and action_edit (0x7f0a0048) each match exactly one entry,
     * so an == test against a clicked item's ID picks out one action and never both.
     */
    public static int action_create_event = 0x7f0a0043;
    public static int action_edit = 0x7f0a0048;
    public static int adjust_text_color_checkbox = 0x7f0a0060;
    public static int advanced = 0x7f0a0062;
    public static int advanced_tab = 0x7f0a0063;
    public static int agenda_item_color = 0x7f0a0068;
    public static int alldayEventLinesGroup = 0x7f0a0072;
    public static int allday_event_color_panel = 0x7f0a0073;
    public static int allday_event_display_spinner = 0x7f0a0074;
    /**
     * Sliders come as *SeekBar and *Value pairs, for example alphaSeekBar 0x7f0a0075 and
     * alphaValue 0x7f0a0076. They are separate handles, so a change listener on the bar has to
     * look up the value view through its own field.
     */
    public static int alphaSeekBar = 0x7f0a0075;
    public static int alphaValue = 0x7f0a0076;
    public static int appbar = 0x7f0a0081;
    public static int appwidget_date = 0x7f0a0082;
    public static int appwidget_loading = 0x7f0a0083;
    public static int appwidget_no_events = 0x7f0a0084;
    /**
     * Group IDs here mix camel case (autoAdjustEventTextGroup) with underscores
     * (auto_adjust_text_color_checkbox). Searching for one setting therefore means checking both
     * spellings.
     */
    public static int autoAdjustEventTextGroup = 0x7f0a008e;
    public static int auto_adjust_text_color_checkbox = 0x7f0a0092;
    public static int auto_advancing_checkbox = 0x7f0a0093;
    public static int bg = 0x7f0a00a2;
    public static int bgColorGroup = 0x7f0a00a3;
    public static int blurContainer = 0x7f0a00a5;
    public static int blurGroup = 0x7f0a00a6;
    public static int blurSeekBar = 0x7f0a00a7;
    public static int blurValue = 0x7f0a00a8;
    public static int body = 0x7f0a00a9;
    public static int bottom_container = 0x7f0a00ad;
    public static int bubbleSeekBar = 0x7f0a00b2;
    /**
     * The field is spelled bubleScaleValue while its slider is bubbleSeekBar. References must use
     * these exact spellings.
     */
    public static int bubleScaleValue = 0x7f0a00b4;
    public static int calendar = 0x7f0a00bb;
    public static int calendar_icon = 0x7f0a00bf;
    public static int calendars_priority_button = 0x7f0a00c6;
    public static int calendars_to_display_button = 0x7f0a00c8;
    public static int card_container = 0x7f0a00cd;
    public static int card_overlay = 0x7f0a00ce;
    public static int card_view = 0x7f0a00cf;
    public static int color_scheme_spinner = 0x7f0a00fb;
    public static int color_schemes_group = 0x7f0a00fc;
    public static int contacts_icon = 0x7f0a0108;
    public static int container = 0x7f0a0109;
    public static int contents = 0x7f0a010e;
    public static int coordinator = 0x7f0a0113;
    public static int create_preset = 0x7f0a0118;
    /**
     * findViewById returns null when the ID is absent from the searched view tree. Each handle
     * here only helps if the inflated layout actually assigns it.
     */
    public static int cropImageView = 0x7f0a011a;
    public static int custom_background_image_picker_button = 0x7f0a011f;
    public static int custom_bg_button_group = 0x7f0a0120;
    public static int date = 0x7f0a012b;
    public static int dateAlignmentGroup = 0x7f0a012c;
    public static int dateLabel = 0x7f0a012d;
    /**
     * dateSeekBar (0x7f0a012f) and dateSizeSeekBar (0x7f0a0130) differ by one and have similar
     * names, but they are unrelated handles. Binding the wrong one attaches a listener to another
     * slider, or yields null if that view is not in the layout.
     */
    public static int dateSeekBar = 0x7f0a012f;
    public static int dateSizeSeekBar = 0x7f0a0130;
    public static int dateSizeValue = 0x7f0a0131;
    public static int dateTopBottomPaddingContainer = 0x7f0a0132;
    public static int dateTopBottomPaddingSeekBar = 0x7f0a0133;
    public static int dateTopBottomPaddingValue = 0x7f0a0134;
    public static int date_alignment_spinner = 0x7f0a0135;
    public static int date_color_panel = 0x7f0a0137;
    public static int dayLabelsBgColorGroup = 0x7f0a0146;
    public static int dayLabelsTextColorGroup = 0x7f0a0147;
    public static int dayOfWeekAlignmentGroup = 0x7f0a0148;
    public static int dayOfWeekFormatGroup = 0x7f0a0149;
    public static int day_of_week = 0x7f0a014b;
    public static int day_of_week_alignment_spinner = 0x7f0a014c;
    public static int day_of_week_bg_color_panel = 0x7f0a014d;
    public static int day_of_week_color_panel = 0x7f0a014e;
    public static int day_of_week_format_spinner = 0x7f0a014f;
    public static int day_of_week_text_color_panel = 0x7f0a0150;
    public static int days_per_page_spinner = 0x7f0a0153;
    /**
     * Many color panels have a *_group sibling, for example default_background_color_panel
     * 0x7f0a0159 and default_background_color_panel_group 0x7f0a015a. They are separate views, so
     * showing or hiding one leaves the other unchanged unless it is that view's child.
     */
    public static int default_background_color_panel = 0x7f0a0159;
    public static int default_background_color_panel_group = 0x7f0a015a;
    public static int default_date_color_panel = 0x7f0a015b;
    public static int default_date_color_panel_group = 0x7f0a015c;
    public static int default_label_color_panel = 0x7f0a015d;
    public static int default_label_color_panel_group = 0x7f0a015e;
    public static int delete_current_preset = 0x7f0a0160;
    public static int dim_past_events_checkbox = 0x7f0a017c;
    public static int drawTimedEventsAsAlldayGroup = 0x7f0a0194;
    public static int draw_bg_over_skin_checkbox = 0x7f0a0196;
    public static int draw_bg_over_skin_group = 0x7f0a0197;
    public static int draw_round_rect_checkbox = 0x7f0a0198;
    public static int draw_timed_events_as_allday_checkbox = 0x7f0a0199;
    public static int duration_spinner = 0x7f0a019d;
    /**
     * Number-word IDs sort by spelling, not by numeric meaning: eight is 0x7f0a01a8, eighteen
     * 0x7f0a01a9 and eleven 0x7f0a01ab. No arithmetic on these values yields a neighbouring
     * number's ID, so map a number to its view through an explicit array of fields.
     */
    public static int eight = 0x7f0a01a8;
    public static int eighteen = 0x7f0a01a9;
    public static int eleven = 0x7f0a01ab;
    public static int empty_day_tap_spinner = 0x7f0a01af;
    public static int enable_time_filtering_checkbox = 0x7f0a01b1;
    public static int end_hour_group = 0x7f0a01bc;
    public static int end_hour_textview = 0x7f0a01bd;
    public static int eventColorHighlightGroup = 0x7f0a01c7;
    public static int eventDurationGroup = 0x7f0a01c9;
    public static int event_color_highlight_spinner = 0x7f0a01ca;
    public static int event_color_panel = 0x7f0a01cc;
    public static int event_location_color_panel = 0x7f0a01cf;
    public static int event_sort_order_button = 0x7f0a01d0;
    public static int event_start_time_checkbox = 0x7f0a01d1;
    public static int event_time_color_panel = 0x7f0a01d3;
    public static int event_title_color_panel = 0x7f0a01d5;
    public static int events_list = 0x7f0a01d6;
    public static int fabContainer = 0x7f0a01e1;
    public static int fab_wizard = 0x7f0a01e2;
    public static int fade_side_months_checkbox = 0x7f0a01e4;
    public static int fifteen = 0x7f0a01e5;
    public static int filter_duplicate_events_checkbox = 0x7f0a01ea;
    public static int filter_holidays_checkbox = 0x7f0a01eb;
    public static int first_day_of_week_group = 0x7f0a01ec;
    public static int first_day_of_week_spinner = 0x7f0a01ed;
    /**
     * five (0x7f0a01f4) has a smaller value than four (0x7f0a01fd), again because of spelling.
     */
    public static int five = 0x7f0a01f4;
    public static int forty = 0x7f0a01fb;
    public static int fortyone = 0x7f0a01fc;
    public static int four = 0x7f0a01fd;
    public static int fourteen = 0x7f0a01fe;
    public static int general = 0x7f0a0209;
    public static int general_container = 0x7f0a020a;
    public static int general_tab = 0x7f0a020b;
    /**
     * The header family runs from header (0x7f0a0217) to header_text_icon_panel_group (0x7f0a0225)
     * and mixes containers, spinners and color panels. A range test on values cannot replace
     * checking a specific field.
     */
    public static int header = 0x7f0a0217;
    public static int headerBg = 0x7f0a0218;
    public static int headerRadiusContainer = 0x7f0a0219;
    public static int headerRadiusValue = 0x7f0a021a;
    public static int headerSeekBar = 0x7f0a021b;
    public static int headerTextColorGroup = 0x7f0a021c;
    public static int header_color_panel = 0x7f0a021e;
    public static int header_color_panel_group = 0x7f0a021f;
    public static int header_constraint_layout = 0x7f0a0220;
    public static int header_spinner = 0x7f0a0221;
    public static int header_spinner_group = 0x7f0a0222;
    public static int header_text_color_panel = 0x7f0a0223;
    public static int header_text_icon_color_panel = 0x7f0a0224;
    public static int header_text_icon_panel_group = 0x7f0a0225;
    public static int hide_declined_events_checkbox = 0x7f0a0227;
    public static int highlight_holidays_checkbox = 0x7f0a022c;
    public static int highlight_multiweek_events_checkbox = 0x7f0a022d;
    public static int highlight_saturdays_checkbox = 0x7f0a022e;
    public static int highlight_sundays_checkbox = 0x7f0a022f;
    public static int highlight_today_day_of_week_checkbox = 0x7f0a0230;
    public static int holiday_color_panel = 0x7f0a0231;
    public static int hourBgColorGroup = 0x7f0a0238;
    public static int hourTextColorGroup = 0x7f0a0239;
    public static int hour_bg_color_panel = 0x7f0a023a;
    public static int hour_text_color_panel = 0x7f0a023c;
    public static int hours = 0x7f0a023d;
    public static int iconBarrier = 0x7f0a023f;
    public static int image = 0x7f0a0246;
    public static int indent_by_original_time_group = 0x7f0a024a;
    public static int indent_events_base_time_checkbox = 0x7f0a024b;
    public static int item_button = 0x7f0a0262;
    public static int item_image = 0x7f0a0264;
    public static int item_placeholder_layout = 0x7f0a0265;
    /**
     * item_text1 and item_text2 are separate IDs, one handle per text view, so each text needs its
     * own setter call.
     */
    public static int item_text1 = 0x7f0a0266;
    public static int item_text2 = 0x7f0a0267;
    public static int layout_root = 0x7f0a0270;
    public static int leftRightPaddingContainer = 0x7f0a0272;
    public static int leftRightPaddingSeekBar = 0x7f0a0273;
    public static int leftRightPaddingValue = 0x7f0a0274;
    public static int line_color_panel = 0x7f0a027b;
    public static int list_widget_bottom_margin_view = 0x7f0a0281;
    public static int list_widget_top_margin_view = 0x7f0a0282;
    /**
     * load (0x7f0a0283), loader (0x7f0a0284) and loading (0x7f0a0295) are three distinct handles,
     * with the sixteen loaderN IDs lying between loader and loading.
     */
    public static int load = 0x7f0a0283;
    public static int loader = 0x7f0a0284;
    /**
     * loaderN is not loader0 + N: loader0 is 0x7f0a0285 and loader1 is 0x7f0a0286, but loader10
     * takes 0x7f0a0287, so loader2 ends up at 0x7f0a028d. Only N = 0 and N = 1 line up, so
     * indexing these views by number needs an explicit array of the sixteen fields.
     */
    public static int loader0 = 0x7f0a0285;
    public static int loader1 = 0x7f0a0286;
    public static int loader10 = 0x7f0a0287;
    public static int loader11 = 0x7f0a0288;
    public static int loader12 = 0x7f0a0289;
    public static int loader13 = 0x7f0a028a;
    public static int loader14 = 0x7f0a028b;
    public static int loader15 = 0x7f0a028c;
    public static int loader2 = 0x7f0a028d;
    public static int loader3 = 0x7f0a028e;
    public static int loader4 = 0x7f0a028f;
    public static int loader5 = 0x7f0a0290;
    public static int loader6 = 0x7f0a0291;
    public static int loader7 = 0x7f0a0292;
    public static int loader8 = 0x7f0a0293;
    public static int loader9 = 0x7f0a0294;
    public static int loading = 0x7f0a0295;
    public static int locationSizeSeekBar = 0x7f0a0299;
    public static int locationSizeValue = 0x7f0a029a;
    /**
     * ltrGroup, useLtrGroup and useLtrArrowsGroup are three distinct group IDs. Each pairs with
     * its own checkbox, use_ltr_checkbox or use_ltr_arrow_checkbox, and none of them stands in for
     * another.
     */
    public static int ltrGroup = 0x7f0a02a1;
    public static int main_frame = 0x7f0a02a4;
    public static int media_icon = 0x7f0a02e1;
    public static int monthBgGroup = 0x7f0a02ef;
    public static int more_textview = 0x7f0a02fb;
    public static int new_event_button = 0x7f0a0329;
    public static int next = 0x7f0a032a;
    public static int nine = 0x7f0a032b;
    public static int nineteen = 0x7f0a032c;
    public static int no_events = 0x7f0a0330;
    public static int one = 0x7f0a0344;
    public static int overlappingEventDisplayGroup = 0x7f0a035b;
    public static int overlapping_event_display_spinner = 0x7f0a035c;
    public static int paddingContainer = 0x7f0a035f;
    public static int preset_name_edittext = 0x7f0a0377;
    public static int prev = 0x7f0a0379;
    public static int preview = 0x7f0a037a;
    public static int preview_group = 0x7f0a037b;
    public static int preview_scale_group = 0x7f0a037c;
    public static int primaryBgColorGroup = 0x7f0a037d;
    public static int primaryMonthColorGroup = 0x7f0a037e;
    public static int primary_bg_color_panel = 0x7f0a037f;
    public static int primary_month_color_panel = 0x7f0a0380;
    public static int print = 0x7f0a0381;
    public static int root = 0x7f0a03bd;
    public static int saturday_color_panel = 0x7f0a03c8;
    public static int save_button = 0x7f0a03c9;
    public static int save_loaded_preset = 0x7f0a03ca;
    public static int scaleLabel = 0x7f0a03cf;
    public static int scaleSeekBar = 0x7f0a03d0;
    public static int scaleValue = 0x7f0a03d1;
    public static int secondaryBgColorGroup = 0x7f0a03e6;
    public static int secondaryMonthColorGroup = 0x7f0a03e7;
    public static int secondary_bg_color_panel = 0x7f0a03e8;
    public static int secondary_month_color_panel = 0x7f0a03e9;
    /**
     * setting (0x7f0a03f1), settings (0x7f0a03f2) and settings_body (0x7f0a03f3) are different
     * views; a one-letter slip in a reference silently targets another element.
     */
    public static int setting = 0x7f0a03f1;
    public static int settings = 0x7f0a03f2;
    public static int settings_body = 0x7f0a03f3;
    public static int seven = 0x7f0a03f4;
    public static int seventeen = 0x7f0a03f5;
    public static int show_date_checkbox = 0x7f0a03fe;
    public static int show_empty_days_checkbox = 0x7f0a03ff;
    public static int show_event_start_time_first_checkbox = 0x7f0a0400;
    public static int show_location_checkbox = 0x7f0a0401;
    public static int show_lunar_date_checkbox = 0x7f0a0402;
    public static int show_saturday_checkbox = 0x7f0a0404;
    public static int show_settings_icon_checkbox = 0x7f0a0405;
    public static int show_sunday_checkbox = 0x7f0a0406;
    public static int show_today_icon_checkbox = 0x7f0a0407;
    public static int show_vertical_line_checkbox = 0x7f0a0408;
    public static int show_week_number_checkbox = 0x7f0a0409;
    public static int six = 0x7f0a040b;
    public static int sixteen = 0x7f0a040c;
    public static int skin = 0x7f0a040d;
    public static int start_hour_group = 0x7f0a0434;
    public static int start_hour_textview = 0x7f0a0435;
    public static int sunday_color_panel = 0x7f0a0445;
    public static int switchWidget = 0x7f0a0447;
    public static int tabs = 0x7f0a044b;
    public static int tapLabel = 0x7f0a045e;
    public static int tapSpinnerGroup = 0x7f0a045f;
    public static int tap_spinner = 0x7f0a0460;
    /**
     * ten sits at 0x7f0a0461, after tap_spinner and before theme, so its position among the number
     * words comes only from spelling.
     */
    public static int ten = 0x7f0a0461;
    public static int theme = 0x7f0a0474;
    public static int theme_spinner = 0x7f0a0475;
    public static int theme_tab = 0x7f0a0476;
    public static int thirteen = 0x7f0a0477;
    /**
     * The thirty* run fills 0x7f0a0478 to 0x7f0a0481 in spelling order, so thirty plus 1 is
     * thirtyeight, not thirtyone (0x7f0a047d). three follows right after thirtytwo, at 0x7f0a0482.
     */
    public static int thirty = 0x7f0a0478;
    public static int thirtyeight = 0x7f0a0479;
    public static int thirtyfive = 0x7f0a047a;
    public static int thirtyfour = 0x7f0a047b;
    public static int thirtynine = 0x7f0a047c;
    public static int thirtyone = 0x7f0a047d;
    public static int thirtyseven = 0x7f0a047e;
    public static int thirtysix = 0x7f0a047f;
    public static int thirtythree = 0x7f0a0480;
    public static int thirtytwo = 0x7f0a0481;
    public static int three = 0x7f0a0482;
    public static int threshold = 0x7f0a0483;
    public static int threshold_group = 0x7f0a0484;
    /**
     * threshold_seekbar uses lowercase seekbar, unlike the *SeekBar IDs, so a search for SeekBar
     * alone misses it.
     */
    public static int threshold_seekbar = 0x7f0a0485;
    public static int time = 0x7f0a0488;
    public static int timeSizeSeekBar = 0x7f0a0489;
    public static int timeSizeValue = 0x7f0a048a;
    public static int time_filtering_group = 0x7f0a048e;
    public static int timed_event_as_allday_spinner = 0x7f0a0497;
    public static int timed_event_color_panel = 0x7f0a0498;
    public static int title = 0x7f0a049e;
    public static int titleLabel = 0x7f0a04a0;
    /**
     * titleSeekBar and titleSizeSeekBar are distinct sliders (0x7f0a04a1, 0x7f0a04a2), each with
     * its own handle.
     */
    public static int titleSeekBar = 0x7f0a04a1;
    public static int titleSizeSeekBar = 0x7f0a04a2;
    public static int titleSizeValue = 0x7f0a04a3;
    public static int today = 0x7f0a04ac;
    /**
     * The today* IDs pair sliders with value views for the date and the day of week:
     * todayDateSeekBar with todayDateSizeValue, and todayDayOfWeekSeekBar with
     * todayDayOfWeekSizeValue. The bar and value names do not match word for word.
     */
    public static int todayDateSeekBar = 0x7f0a04ad;
    public static int todayDateSizeValue = 0x7f0a04ae;
    public static int todayDayOfWeekSeekBar = 0x7f0a04af;
    public static int todayDayOfWeekSizeValue = 0x7f0a04b0;
    public static int todayHighlightColorGroup = 0x7f0a04b1;
    public static int today_color_panel = 0x7f0a04b2;
    public static int today_highlight_spinner = 0x7f0a04b3;
    public static int today_widget_preview = 0x7f0a04b6;
    public static int toggle_wizard = 0x7f0a04b8;
    public static int toolbar = 0x7f0a04b9;
    public static int topBottomPaddingContainer = 0x7f0a04bb;
    public static int topBottomPaddingSeekBar = 0x7f0a04bc;
    public static int topBottomPaddingValue = 0x7f0a04bd;
    /**
     * twelve through twentytwo and then two fill 0x7f0a04d6 to 0x7f0a04e1 in spelling order, so
     * twentyone (0x7f0a04dc) lies after twentynine and before twentyseven.
     */
    public static int twelve = 0x7f0a04d6;
    public static int twenty = 0x7f0a04d7;
    public static int twentyeight = 0x7f0a04d8;
    public static int twentyfive = 0x7f0a04d9;
    public static int twentyfour = 0x7f0a04da;
    public static int twentynine = 0x7f0a04db;
    public static int twentyone = 0x7f0a04dc;
    public static int twentyseven = 0x7f0a04dd;
    public static int twentysix = 0x7f0a04de;
    public static int twentythree = 0x7f0a04df;
    public static int twentytwo = 0x7f0a04e0;
    public static int two = 0x7f0a04e1;
    public static int typeGroup = 0x7f0a04e2;
    public static int upgrade = 0x7f0a04e7;
    public static int upgrade_button_divider = 0x7f0a04e8;
    public static int useLtrArrowsGroup = 0x7f0a04ea;
    public static int useLtrGroup = 0x7f0a04eb;
    /**
     * use_24h_checkbox (0x7f0a04ec) and use_24hour_checkbox (0x7f0a04ed) are two distinct IDs. A
     * lookup finds only the view whose layout assigns the exact name used.
     */
    public static int use_24h_checkbox = 0x7f0a04ec;
    public static int use_24hour_checkbox = 0x7f0a04ed;
    public static int use_24hour_checkbox_group = 0x7f0a04ee;
    public static int use_arrow_edge_checkbox = 0x7f0a04ef;
    public static int use_arrow_edge_checkbox_group = 0x7f0a04f0;
    /**
     * use_custom_background_group (0x7f0a04f2) and use_custom_bg_group (0x7f0a04f3) are separate
     * handles despite their near-identical meaning in name.
     */
    public static int use_custom_background_checkbox = 0x7f0a04f1;
    public static int use_custom_background_group = 0x7f0a04f2;
    public static int use_custom_bg_group = 0x7f0a04f3;
    public static int use_default_icon_size_checkbox = 0x7f0a04f4;
    public static int use_default_icon_size_group = 0x7f0a04f5;
    public static int use_double_header_checkbox = 0x7f0a04f6;
    public static int use_ltr_arrow_checkbox = 0x7f0a04f7;
    public static int use_ltr_checkbox = 0x7f0a04f8;
    public static int use_new_design_checkbox = 0x7f0a04f9;
    public static int use_new_design_group = 0x7f0a04fa;
    public static int use_system_font_scaling_checkbox = 0x7f0a04fb;
    public static int viewSettingsGroup = 0x7f0a0502;
    public static int weekNumberBgColorGroup = 0x7f0a051b;
    public static int weekNumberStandardGroup = 0x7f0a051c;
    public static int weekNumberTextColorGroup = 0x7f0a051d;
    public static int week_number_bg_color_panel = 0x7f0a0521;
    public static int week_number_standard_spinner = 0x7f0a0522;
    public static int week_number_text_color_panel = 0x7f0a0523;
    public static int weekday_color_panel = 0x7f0a0525;
    public static int weeknumber = 0x7f0a0526;
    /**
     * weeks_container, weeks_per_page_spinner and days_per_page_spinner are independent IDs.
     */
    public static int weeks_container = 0x7f0a0528;
    public static int weeks_per_page_spinner = 0x7f0a0529;
    public static int where = 0x7f0a052f;
    public static int widgetSizeTrackingGroup = 0x7f0a0533;
    public static int widget_blank_body = 0x7f0a0534;
    public static int widget_row = 0x7f0a0535;
    public static int widget_size_spinner = 0x7f0a0536;
    public static int wordwrap_spinner = 0x7f0a053b;
    public static int ySeekBar = 0x7f0a0544;
    /**
     * zero is the highest value in the class, 0x7f0a0547, though it names the smallest number
     * word; its place comes only from spelling.
     */
    public static int zero = 0x7f0a0547;

    /**
     * Private, so the class is never instantiated.
     */
    private R$id() {
    }
}
