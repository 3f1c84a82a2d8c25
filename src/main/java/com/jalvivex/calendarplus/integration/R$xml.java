/*
 * Holds int ids for XML resources named for preference screens, app widgets, changelogs, backup
 * and data extraction rules, and file paths. Here the values rise in the same order as the names,
 * but they are not contiguous. Values such as 2132213768 and 2132213784 are skipped, so an id
 * cannot be computed from its neighbour.
 */
package com.jalvivex.calendarplus.integration;

public final class R$xml {
    public static int about_preferences = 2132213761;
    public static int agenda_preferences = 2132213762;
    public static int appwidget_info = 2132213763;
    public static int backup_rules = 2132213764;
    public static int biweek_app_widget_four_to_two = 2132213765;
    public static int changelog = 2132213766;
    public static int changelog_master = 2132213767;
    public static int data_extraction_rules = 2132213769;
    public static int day_and_week_app_widget_four_to_four = 2132213770;
    public static int day_and_week_view_preferences = 2132213771;
    public static int file_paths = 2132213772;
    public static int general_preferences = 2132213773;
    public static int general_view_preferences = 2132213774;
    public static int month_and_custom_week_view_preferences = 2132213775;
    public static int month_app_widget_five_to_five = 2132213776;
    public static int month_app_widget_five_to_six = 2132213777;
    public static int month_app_widget_four_to_five = 2132213778;
    public static int month_app_widget_four_to_four = 2132213779;
    public static int month_app_widget_six_to_four = 2132213780;
    public static int month_app_widget_three_to_three = 2132213781;
    public static int new_event_preferences = 2132213782;
    public static int notification_preferences = 2132213783;
    public static int preferences_root = 2132213785;
    public static int quick_add_preferences = 2132213786;
    public static int quickadd_widget_four_to_one = 2132213787;
    /**
     * The values 2132213788 and 2132213789 are skipped before this field. 2132213788 belongs to
     * remote_config_defaults in the monetization package's R$xml, so the two classes share no
     * number.
     */
    public static int today_app_widget = 2132213790;
    public static int triweek_app_widget_four_to_three = 2132213791;
    public static int week_app_widget_four_to_one = 2132213792;

    private R$xml() {}
}
