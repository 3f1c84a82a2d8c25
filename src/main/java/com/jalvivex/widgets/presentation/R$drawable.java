/*
 * Holds int handles for drawable resources, loaded through Resources, ContextCompat.getDrawable or
 * RemoteViews image setters. These include widget skins, list header and body backgrounds, preview
 * images, icons and header shapes. All values share the 0x7f08 prefix and rise in the order the
 * names are listed, so how close two values are reflects spelling, not meaning.
 */
package com.jalvivex.widgets.presentation;

public final class R$drawable {
    /**
     * The before/next arrows and the today and settings icons each come in more than one named
     * size, and each size has its own handle. Code must name the exact field it wants, because no
     * value is derived from another.
     */
    public static int baseline_navigate_before_36 = 0x7f080081;
    public static int baseline_navigate_next_36 = 0x7f080082;
    public static int baseline_today_24 = 0x7f080087;
    public static int baseline_today_36 = 0x7f080088;
    /**
     * Skins come as a plain drawable and a _double_line partner, for example brightness 0x7f08008a
     * and brightness_double_line 0x7f08008b. Switching a skin to its double-line form means
     * picking the partner field by name.
     */
    public static int brightness = 0x7f08008a;
    public static int brightness_double_line = 0x7f08008b;
    public static int classic = 0x7f08009e;
    public static int classic_double_line = 0x7f08009f;
    public static int colorboard_blue = 0x7f0800a1;
    public static int colorboard_blue_double_line = 0x7f0800a2;
    public static int colorboard_green = 0x7f0800a3;
    public static int colorboard_green_double_line = 0x7f0800a4;
    public static int colorboard_pink = 0x7f0800a5;
    public static int colorboard_pink_double_line = 0x7f0800a6;
    public static int darkness = 0x7f0800ba;
    public static int darkness_double_line = 0x7f0800bb;
    public static int day_and_week_widget_preview = 0x7f0800bc;
    /**
     * The four event color shapes cover rect and round, each in invited and normal forms, as four
     * separate handles. Picking one takes two independent choices, and no arithmetic on the values
     * encodes either of them.
     */
    public static int event_color_rect_agenda_widget_invited = 0x7f0800ca;
    public static int event_color_rect_agenda_widget_normal = 0x7f0800cb;
    public static int event_color_round_agenda_widget_invited = 0x7f0800cc;
    public static int event_color_round_agenda_widget_normal = 0x7f0800cd;
    /**
     * List skins are split into _body and _header drawables, so a skin change has to update both
     * handles for the list widget's two areas.
     */
    public static int list_blur_darkness_body = 0x7f08012c;
    public static int list_blur_darkness_header = 0x7f08012d;
    public static int list_blur_light_body = 0x7f08012e;
    public static int list_blur_light_header = 0x7f08012f;
    public static int list_brightness_body = 0x7f080130;
    public static int list_brightness_header = 0x7f080131;
    public static int list_colorboard_blue_body = 0x7f080134;
    public static int list_colorboard_blue_header = 0x7f080135;
    public static int list_colorboard_green_body = 0x7f080136;
    public static int list_colorboard_green_header = 0x7f080137;
    public static int list_colorboard_pink_body = 0x7f080138;
    public static int list_colorboard_pink_header = 0x7f080139;
    public static int list_darkness_body = 0x7f08013b;
    public static int list_darkness_header = 0x7f08013c;
    public static int list_focused_holo = 0x7f08013e;
    public static int list_modern_header = 0x7f080145;
    public static int list_widget_preview = 0x7f080153;
    public static int modern = 0x7f080171;
    public static int modern_double_line = 0x7f080172;
    public static int month_widget_preview = 0x7f080173;
    public static int one_week_widget_preview = 0x7f0801a7;
    public static int outline_auto_awesome_24 = 0x7f0801aa;
    public static int outline_calendar_view_agenda_24 = 0x7f0801ad;
    public static int outline_calendar_view_month_24 = 0x7f0801b0;
    public static int outline_calendar_view_week_24 = 0x7f0801b1;
    public static int outline_close_24 = 0x7f0801b3;
    public static int outline_refresh_24 = 0x7f0801cc;
    public static int outline_settings_24 = 0x7f0801cf;
    public static int outline_settings_36 = 0x7f0801d0;
    public static int three_week_widget_preview = 0x7f0801e1;
    /**
     * This is why adding 1 to a skin handle is not a safe way to reach its double-line partner:
     * translucent is 0x7f0801e8, and 0x7f0801e9 is translucent_dark. The partner,
     * translucent_double_line, is 0x7f0801eb, because translucent_dark and
     * translucent_dark_double_line sort in between.
     */
    public static int translucent = 0x7f0801e8;
    public static int translucent_dark = 0x7f0801e9;
    public static int translucent_dark_double_line = 0x7f0801ea;
    public static int translucent_double_line = 0x7f0801eb;
    public static int two_week_widget_preview = 0x7f0801ec;
    public static int white = 0x7f0801ef;
    public static int whiteframe_blue = 0x7f0801f0;
    public static int whiteframe_blue_double_line = 0x7f0801f1;
    public static int whiteframe_green = 0x7f0801f2;
    public static int whiteframe_green_double_line = 0x7f0801f3;
    public static int whiteframe_pink = 0x7f0801f4;
    public static int whiteframe_pink_double_line = 0x7f0801f5;
    public static int widget_header_default = 0x7f0801fa;
    /**
     * radius0 to radius7 are consecutive, 0x7f080203 to 0x7f08020a, but only because of name
     * order. Selecting a header shape by radius index is sturdier through an explicit array of
     * these eight fields than through radius0 plus an offset.
     */
    public static int widget_header_white_radius0 = 0x7f080203;
    public static int widget_header_white_radius1 = 0x7f080204;
    public static int widget_header_white_radius2 = 0x7f080205;
    public static int widget_header_white_radius3 = 0x7f080206;
    public static int widget_header_white_radius4 = 0x7f080207;
    public static int widget_header_white_radius5 = 0x7f080208;
    public static int widget_header_white_radius6 = 0x7f080209;
    public static int widget_header_white_radius7 = 0x7f08020a;
    public static int widget_loading_card = 0x7f08020b;
    public static int widget_today_icon = 0x7f08020c;
    public static int widget_today_preview = 0x7f08020d;

    /**
     * Private, so the class cannot be instantiated.
     */
    private R$drawable() {
    }
}
