package app.datepicker;

/**
 * Listener type of the recurrence picker's weekday toggles (ByDayToggleView.setOnCheckChangedListener).
 * No file calls a member of it, so it declares none.
 */
public interface CheckChangeListener {
}
