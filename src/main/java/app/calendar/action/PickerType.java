/*
 * Lists the seven spinners and colour panels that a SettingsUpdate can point to.
 */
package app.calendar.action;

public enum PickerType {
    THEME_SPINNER,
    EVENT_DAY_TAP_SPINNER,
    EMPTY_DAY_TAP_SPINNER,
    DURATION_SPINNER,
    EVENT_TEXT_COLOR_PANEL,
    PRIMARY_BG_COLOR_PANEL,
    SECONDARY_BG_COLOR_PANEL;

    PickerType() {}
}
