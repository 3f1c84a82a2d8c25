package app.settings.binding;

/**
 * Holds the views of the day & week settings screen's advanced panel (R.id.advanced): its frame,
 * the auto-advancing switch and the tap, empty-day tap and widget size spinners. Typed as Object;
 * callers cast.
 */
public final class SpinnerViewsBinding {
  public final Object spinnerFrame;

  public final Object autoAdvancingCheckbox;

  public final Object emptyDayTapSpinner;

  public final Object tapSpinner;

  public final Object widgetSizeSpinner;

  public SpinnerViewsBinding(Object spinnerFrame, Object autoAdvancingCheckbox,
      Object emptyDayTapSpinner, Object tapSpinner, Object widgetSizeSpinner) {
    this.spinnerFrame = spinnerFrame;
    this.autoAdvancingCheckbox = autoAdvancingCheckbox;
    this.emptyDayTapSpinner = emptyDayTapSpinner;
    this.tapSpinner = tapSpinner;
    this.widgetSizeSpinner = widgetSizeSpinner;
  }

  // WidgetSettingsEventHandler's names for the same views.
  public android.widget.CompoundButton getToggleSwitch() { return (android.widget.CompoundButton) autoAdvancingCheckbox; }
  public android.widget.Spinner getModeSpinner() { return (android.widget.Spinner) emptyDayTapSpinner; }
  public android.widget.Spinner getEndSpinner() { return (android.widget.Spinner) tapSpinner; }
  public android.widget.Spinner getStartSpinner() { return (android.widget.Spinner) widgetSizeSpinner; }
}
