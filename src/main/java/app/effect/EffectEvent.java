package app.effect;

/**
 * Month-by-week widget settings actions that change nothing: NONE is sent when the screen's
 * duration dialog is dismissed (DurationDismissListener 3).
 */
public enum EffectEvent implements SetSettingAction {
    NONE
}
