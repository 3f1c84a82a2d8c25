/*
 * Holds int handles for menu resources, passed to MenuInflater.inflate to fill a Menu; all four
 * share the 0x7f0f prefix.
 */
package com.jalvivex.widgets.presentation;

public final class R$menu {
    public static int day_week_widget_settings_menu = 0x7f0f0003;
    public static int month_widget_settings_menu = 0x7f0f0009;
    public static int overflow_menu = 0x7f0f000a;
    public static int widget_settings_menu = 0x7f0f000f;

    private R$menu() {
    }
}
