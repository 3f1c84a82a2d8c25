/*
 * Gives the day and week settings screen's general-panel views two sets of names: final fields
 * filled by one constructor, and the accessor names a settings handler reads. The constructor
 * stores its 28 views as given, with no checks, so callers must pass them in the declared order.
 * Ten parameters are switches and seven are spinners, so two swapped arguments of the same type
 * still compile and tie a name to the wrong view. Each accessor returns a field as it stands, so
 * every name for a view reaches the same widget, and a listener set through one name shows up
 * under the other.
 */
package app.settings.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * Holds the views of the day & week settings screen's general panel (R.id.general), in the order
 * DayAndWeekWidgetSettingsActivityBase passes them.
 */
public final class PreferencesViewsBinding {
  public final AppCompatSpinner alldayEventDisplaySpinner;

  public final MaterialButton calendarsToDisplayButton;

  public final AppCompatSpinner daysPerPageSpinner;

  public final AppCompatSpinner durationSpinner;

  public final MaterialSwitch enableTimeFilteringCheckbox;

  /**
   * Read by the handler as getNameText.
   */
  public final TextView endHourTextview;

  public final MaterialSwitch filterDuplicateEventsCheckbox;

  public final LinearLayout firstDayGroup;

  /**
   * Stored in declared order after firstDayGroup, but the handler reads it as its first spinner.
   */
  public final AppCompatSpinner firstDayOfWeekSpinner;

  /**
   * The only FrameLayout here; it sits between the first-day spinner and the hide-declined switch
   * in the constructor's argument order.
   */
  public final FrameLayout bgContainer;

  public final MaterialSwitch hideDeclinedEventsCheckbox;

  public final LinearLayout indentByStartTime;

  public final MaterialSwitch indentEventsBaseTimeCheckbox;

  public final AppCompatSpinner overlappingEventDisplaySpinner;

  public final MaterialSwitch showDateCheckbox;

  public final MaterialSwitch showSettingsIconCheckbox;

  public final MaterialSwitch showTodayIconCheckbox;

  public final MaterialSwitch showWeekNumberCheckbox;

  /**
   * Read by the handler as getTitleText.
   */
  public final TextView startHourTextview;

  /**
   * A text view, read as getSubtitleText; overlapThreshold below is the row that holds it and the
   * seek bar.
   */
  public final TextView threshold;

  public final LinearLayout overlapThreshold;

  /**
   * The same object getThresholdSeekbar and getProgressBarA return.
   */
  public final AppCompatSeekBar valueSeekBar;

  public final LinearLayout timeFilteringButtons;

  public final AppCompatSpinner timedEventAsAlldaySpinner;

  public final MaterialSwitch use24hCheckbox;

  /**
   * Reached under three names: this field, getUseDoubleHeaderCheckbox and getSwitch10.
   */
  public final MaterialSwitch toggleSwitch;

  public final LinearLayout weekNumber;

  public final AppCompatSpinner weekNumberStandardSpinner;

  /**
   * Assigns each argument to its field by position only: for example, passing
   * showTodayIconCheckbox where showSettingsIconCheckbox is expected makes getSwitch6 return the
   * today switch.
   */
  public PreferencesViewsBinding(AppCompatSpinner alldayEventDisplaySpinner, MaterialButton calendarsToDisplayButton, AppCompatSpinner daysPerPageSpinner, AppCompatSpinner durationSpinner, MaterialSwitch enableTimeFilteringCheckbox, TextView endHourTextview, MaterialSwitch filterDuplicateEventsCheckbox, LinearLayout firstDayGroup, AppCompatSpinner firstDayOfWeekSpinner, FrameLayout bgContainer, MaterialSwitch hideDeclinedEventsCheckbox, LinearLayout indentByStartTime, MaterialSwitch indentEventsBaseTimeCheckbox, AppCompatSpinner overlappingEventDisplaySpinner, MaterialSwitch showDateCheckbox, MaterialSwitch showSettingsIconCheckbox, MaterialSwitch showTodayIconCheckbox, MaterialSwitch showWeekNumberCheckbox, TextView startHourTextview, TextView threshold, LinearLayout overlapThreshold, AppCompatSeekBar valueSeekBar, LinearLayout timeFilteringButtons, AppCompatSpinner timedEventAsAlldaySpinner, MaterialSwitch use24hCheckbox, MaterialSwitch toggleSwitch, LinearLayout weekNumber, AppCompatSpinner weekNumberStandardSpinner) {
    this.alldayEventDisplaySpinner = alldayEventDisplaySpinner;
    this.calendarsToDisplayButton = calendarsToDisplayButton;
    this.daysPerPageSpinner = daysPerPageSpinner;
    this.durationSpinner = durationSpinner;
    this.enableTimeFilteringCheckbox = enableTimeFilteringCheckbox;
    this.endHourTextview = endHourTextview;
    this.filterDuplicateEventsCheckbox = filterDuplicateEventsCheckbox;
    this.firstDayGroup = firstDayGroup;
    this.firstDayOfWeekSpinner = firstDayOfWeekSpinner;
    this.bgContainer = bgContainer;
    this.hideDeclinedEventsCheckbox = hideDeclinedEventsCheckbox;
    this.indentByStartTime = indentByStartTime;
    this.indentEventsBaseTimeCheckbox = indentEventsBaseTimeCheckbox;
    this.overlappingEventDisplaySpinner = overlappingEventDisplaySpinner;
    this.showDateCheckbox = showDateCheckbox;
    this.showSettingsIconCheckbox = showSettingsIconCheckbox;
    this.showTodayIconCheckbox = showTodayIconCheckbox;
    this.showWeekNumberCheckbox = showWeekNumberCheckbox;
    this.startHourTextview = startHourTextview;
    this.threshold = threshold;
    this.overlapThreshold = overlapThreshold;
    this.valueSeekBar = valueSeekBar;
    this.timeFilteringButtons = timeFilteringButtons;
    this.timedEventAsAlldaySpinner = timedEventAsAlldaySpinner;
    this.use24hCheckbox = use24hCheckbox;
    this.toggleSwitch = toggleSwitch;
    this.weekNumber = weekNumber;
    this.weekNumberStandardSpinner = weekNumberStandardSpinner;
  }

  /** The double-line header switch. */
  public MaterialSwitch getUseDoubleHeaderCheckbox() {
    return toggleSwitch;
  }

  /** The overlapping-events threshold seek bar. */
  public AppCompatSeekBar getThresholdSeekbar() {
    return valueSeekBar;
  }

  // WidgetSettingsEventHandler's names for the same views: the switches and most spinners numbered
  // in their ids' alphabetical order; the first spinner is the one its selection and reset events
  // name (the first day of the week), in the all-day lines spinner's place.
  public AppCompatSpinner getFirstSpinner() { return firstDayOfWeekSpinner; }
  /**
   * From here on the spinners follow their ids' alphabetical order, so the all-day display
   * spinner, whose slot went to the first-day spinner, comes fourth.
   */
  public AppCompatSpinner getSecondSpinner() { return daysPerPageSpinner; }
  public AppCompatSpinner getThirdSpinner() { return durationSpinner; }
  public AppCompatSpinner getFourthSpinner() { return alldayEventDisplaySpinner; }
  public AppCompatSpinner getFifthSpinner() { return overlappingEventDisplaySpinner; }
  public AppCompatSpinner getSixthSpinner() { return timedEventAsAlldaySpinner; }
  public AppCompatSpinner getSeventhSpinner() { return weekNumberStandardSpinner; }
  public MaterialSwitch getSwitch1() { return enableTimeFilteringCheckbox; }
  public MaterialSwitch getSwitch2() { return filterDuplicateEventsCheckbox; }
  public MaterialSwitch getSwitch3() { return hideDeclinedEventsCheckbox; }
  public MaterialSwitch getSwitch4() { return indentEventsBaseTimeCheckbox; }
  public MaterialSwitch getSwitch5() { return showDateCheckbox; }
  public MaterialSwitch getSwitch6() { return showSettingsIconCheckbox; }
  public MaterialSwitch getSwitch7() { return showTodayIconCheckbox; }
  public MaterialSwitch getSwitch8() { return showWeekNumberCheckbox; }
  public MaterialSwitch getSwitch9() { return use24hCheckbox; }
  /**
   * Returns the same view as getUseDoubleHeaderCheckbox.
   */
  public MaterialSwitch getSwitch10() { return toggleSwitch; }
  public AppCompatSeekBar getProgressBarA() { return valueSeekBar; }
  public TextView getTitleText() { return startHourTextview; }
  public TextView getNameText() { return endHourTextview; }
  /**
   * Returns the threshold label, not the overlapThreshold row.
   */
  public TextView getSubtitleText() { return threshold; }
}
