/*
 * Holds int handles for layout resources, inflated with LayoutInflater or passed with a package
 * name to a RemoteViews constructor for widgets. The largest group is six calendar widget
 * families, each in six variants: plain, double_line, ltr, ltr_double_line, ltr_header and
 * ltr_header_double_line. Values share the 0x7f0d prefix and rise in listed order, so each family
 * fills a block of six consecutive values.
 */
package com.jalvivex.widgets.presentation;

public final class R$layout {
    public static int activity_today_widget_settings = 0x7f0d0022;
    public static int advanced_tab_material3 = 0x7f0d0023;
    /**
     * calendar_1_week_widget is 0x7f0d0033 and its five variants follow at +1 to +5 in the listed
     * order. For example, calendar_3_week_widget 0x7f0d003f plus 4 gives 0x7f0d0043, which is
     * calendar_3_week_widget_ltr_header. These offsets come only from name order, so choosing a
     * variant by naming its field keeps working where added offsets may not.
     */
    public static int calendar_1_week_widget = 0x7f0d0033;
    public static int calendar_1_week_widget_double_line = 0x7f0d0034;
    public static int calendar_1_week_widget_ltr = 0x7f0d0035;
    public static int calendar_1_week_widget_ltr_double_line = 0x7f0d0036;
    public static int calendar_1_week_widget_ltr_header = 0x7f0d0037;
    public static int calendar_1_week_widget_ltr_header_double_line = 0x7f0d0038;
    public static int calendar_2_week_widget = 0x7f0d0039;
    public static int calendar_2_week_widget_double_line = 0x7f0d003a;
    public static int calendar_2_week_widget_ltr = 0x7f0d003b;
    public static int calendar_2_week_widget_ltr_double_line = 0x7f0d003c;
    public static int calendar_2_week_widget_ltr_header = 0x7f0d003d;
    public static int calendar_2_week_widget_ltr_header_double_line = 0x7f0d003e;
    public static int calendar_3_week_widget = 0x7f0d003f;
    public static int calendar_3_week_widget_double_line = 0x7f0d0040;
    public static int calendar_3_week_widget_ltr = 0x7f0d0041;
    public static int calendar_3_week_widget_ltr_double_line = 0x7f0d0042;
    public static int calendar_3_week_widget_ltr_header = 0x7f0d0043;
    public static int calendar_3_week_widget_ltr_header_double_line = 0x7f0d0044;
    public static int calendar_4_week_widget = 0x7f0d0045;
    public static int calendar_4_week_widget_double_line = 0x7f0d0046;
    public static int calendar_4_week_widget_ltr = 0x7f0d0047;
    public static int calendar_4_week_widget_ltr_double_line = 0x7f0d0048;
    public static int calendar_4_week_widget_ltr_header = 0x7f0d0049;
    public static int calendar_4_week_widget_ltr_header_double_line = 0x7f0d004a;
    /**
     * calendar_month_5_week_widget (0x7f0d004b) and calendar_month_widget (0x7f0d0051) are
     * separate families. Because _5 sorts before w, the five-week block comes first.
     */
    public static int calendar_month_5_week_widget = 0x7f0d004b;
    public static int calendar_month_5_week_widget_double_line = 0x7f0d004c;
    public static int calendar_month_5_week_widget_ltr = 0x7f0d004d;
    public static int calendar_month_5_week_widget_ltr_double_line = 0x7f0d004e;
    public static int calendar_month_5_week_widget_ltr_header = 0x7f0d004f;
    public static int calendar_month_5_week_widget_ltr_header_double_line = 0x7f0d0050;
    public static int calendar_month_widget = 0x7f0d0051;
    public static int calendar_month_widget_double_line = 0x7f0d0052;
    public static int calendar_month_widget_ltr = 0x7f0d0053;
    public static int calendar_month_widget_ltr_double_line = 0x7f0d0054;
    public static int calendar_month_widget_ltr_header = 0x7f0d0055;
    public static int calendar_month_widget_ltr_header_double_line = 0x7f0d0056;
    /**
     * calendar_today_widget_advanced has no variant family. It is a single handle, and no calendar
     * family offset applies to it.
     */
    public static int calendar_today_widget_advanced = 0x7f0d005b;
    public static int calendars_to_display = 0x7f0d005f;
    public static int cropview_layout = 0x7f0d0071;
    public static int day_and_week = 0x7f0d007c;
    public static int day_and_week_widget_settings_activity = 0x7f0d007e;
    public static int day_week_widget_preview_layout = 0x7f0d007f;
    public static int default_widget_loading = 0x7f0d0084;
    public static int fragment_with_common_toolbar = 0x7f0d00b4;
    public static int fullscreen_with_common_toolbar = 0x7f0d00b7;
    /**
     * general_tab and theme_tab also exist in R$id with different values (0x7f0a020b and
     * 0x7f0a0476 against 0x7f0d00b8 and 0x7f0d0172). The class prefix decides whether a reference
     * means the layout or the view.
     */
    public static int general_tab = 0x7f0d00b8;
    public static int general_tab_material3 = 0x7f0d00b9;
    /**
     * list_widget_day and list_widget_day_ancien (0x7f0d00c6, 0x7f0d00c7) are distinct layouts, as
     * are list_widget_item and list_widget_item_ancien. Switching between them means passing a
     * different field, not setting a flag on one layout.
     */
    public static int list_widget = 0x7f0d00c5;
    public static int list_widget_day = 0x7f0d00c6;
    public static int list_widget_day_ancien = 0x7f0d00c7;
    public static int list_widget_day_preview = 0x7f0d00c8;
    public static int list_widget_empty_day = 0x7f0d00c9;
    public static int list_widget_item = 0x7f0d00ca;
    public static int list_widget_item_ancien = 0x7f0d00cb;
    public static int list_widget_loading = 0x7f0d00cc;
    public static int list_widget_no_events = 0x7f0d00cd;
    public static int list_widget_preview = 0x7f0d00ce;
    public static int list_widget_preview_layout = 0x7f0d00cf;
    public static int list_widget_settings_activity_layout = 0x7f0d00d0;
    public static int material_page = 0x7f0d00df;
    public static int month_by_week_widget_settings_activity = 0x7f0d00fe;
    public static int month_widget_preview_layout = 0x7f0d0101;
    public static int month_widget_screenshot_double_line = 0x7f0d0102;
    public static int new_preset = 0x7f0d0126;
    public static int one_week_widget_preview_layout = 0x7f0d0130;
    public static int permissions_notice = 0x7f0d0133;
    public static int preference_widget_material3_switch = 0x7f0d0146;
    public static int progressbar_group = 0x7f0d014e;
    public static int spacer = 0x7f0d016c;
    public static int theme_tab = 0x7f0d0172;
    public static int theme_tab_material3 = 0x7f0d0173;
    public static int three_week_widget_preview_layout = 0x7f0d0174;
    public static int two_week_widget_preview_layout = 0x7f0d017e;
    /**
     * week1 to week6 occupy 0x7f0d0180 to 0x7f0d0185 in order, so week1 plus n − 1 equals weekn
     * for n from 1 to 6 here. An explicit array of the six fields still avoids depending on that
     * sort order.
     */
    public static int week1 = 0x7f0d0180;
    public static int week2 = 0x7f0d0181;
    public static int week3 = 0x7f0d0182;
    public static int week4 = 0x7f0d0183;
    public static int week5 = 0x7f0d0184;
    public static int week6 = 0x7f0d0185;
    /**
     * The week_*_tab_material3 layouts are separate from advanced_tab_material3,
     * general_tab_material3 and theme_tab_material3, so week settings screens inflate their own
     * handles.
     */
    public static int week_advanced_tab_material3 = 0x7f0d0186;
    public static int week_general_tab_material3 = 0x7f0d0187;
    public static int week_theme_tab_material3 = 0x7f0d0188;
    public static int week_widget = 0x7f0d0189;
    public static int week_widget_double_line = 0x7f0d018a;
    public static int widget_blank = 0x7f0d018c;
    /**
     * Header layouts come in plain, constraint, double_line, double_line_ltr, ltr and
     * google_style_print forms, each a separate handle chosen by name.
     */
    public static int widget_header = 0x7f0d018d;
    public static int widget_header_constraint = 0x7f0d018e;
    public static int widget_header_double_line = 0x7f0d018f;
    public static int widget_header_double_line_ltr = 0x7f0d0190;
    public static int widget_header_google_style_print = 0x7f0d0191;
    public static int widget_header_ltr = 0x7f0d0192;
    public static int widget_preview_common = 0x7f0d0193;

    /**
     * Private, so the class cannot be instantiated.
     */
    private R$layout() {
    }
}
