package app.calendar.action;

/**
 * Day & week widget settings actions that change nothing: NONE is sent when the screen's duration
 * dialog is dismissed (DurationDismissListener 2).
 */
public enum ActionEvent implements SetAction {
    NONE
}
