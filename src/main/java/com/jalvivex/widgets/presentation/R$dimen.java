/*
 * Holds int handles for dimension resources, which Resources methods such as getDimensionPixelSize
 * turn into sizes for the current screen density.
 */
package com.jalvivex.widgets.presentation;

public final class R$dimen {
    /**
     * The handle is not a size: 0x7f07005b is 2131165275, so passing it straight to a layout or
     * paint call as pixels would give an absurd width.
     */
    public static int calendar_content_size = 0x7f07005b;
    public static int calendar_date_size = 0x7f07005e;
    public static int card_view_corner_radius = 0x7f07005f;
    public static int chip_corner_radius = 0x7f070063;
    public static int corner_radius = 0x7f070091;
    public static int day_label_height = 0x7f070099;
    public static int day_of_week_size = 0x7f07009d;
    public static int default_header_height = 0x7f0700a0;
    public static int double_line_header_height = 0x7f0700da;
    public static int hour_column_width = 0x7f07010d;
    public static int preview_height = 0x7f0703e7;
    public static int spacing_large = 0x7f0703fc;
    public static int spacing_small = 0x7f0703fd;
    public static int spacing_xlarge = 0x7f0703fe;
    public static int spacing_xsmall = 0x7f0703ff;
    public static int week_number_width = 0x7f070414;

    /**
     * Private, so the class is never instantiated and only its static fields are used.
     */
    private R$dimen() {
    }
}
