/*
 * Holds int handles for color resources, to be resolved with Resources.getColor; used raw as ARGB,
 * a value such as 0x7f06057a would paint with alpha 0x7f.
 */
package com.jalvivex.widgets.presentation;

public final class R$color {
    public static int appwidget_item_standard_color = 0x7f060038;
    public static int divider = 0x7f060237;
    public static int overlay = 0x7f06053a;
    public static int week_saturday = 0x7f06057a;
    public static int week_sunday = 0x7f06057b;

    private R$color() {
    }
}
