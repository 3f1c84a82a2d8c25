/*
 * Holds int handles for styles and themes, applied through setTheme, ContextThemeWrapper or a
 * view's style argument. Underscores in names such as AppTheme_WidgetSettings stand for the dots
 * in the style's resource name.
 */
package com.jalvivex.widgets.presentation;

public final class R$style {
    public static int AppTheme_WidgetSettings = 0x7f14004c;
    public static int Edit = 0x7f1401a4;
    public static int Edit_Divider = 0x7f1401a5;
    public static int ResponseButton = 0x7f14022c;
    public static int ResponseButton_Delete = 0x7f14022d;
    public static int ResponsePrompt = 0x7f14022e;
    public static int TextAppearance_EditEvent_Spinner = 0x7f1402cc;
    public static int Theme_AppCompat_Translucent = 0x7f140325;
    public static int WidgetDateStyle = 0x7f140575;
    public static int WidgetDayOfWeekStyle = 0x7f140576;

    /**
     * Private, so the class cannot be instantiated.
     */
    private R$style() {
    }
}
