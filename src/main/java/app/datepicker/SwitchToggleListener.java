/*
 * Handles checked-state changes for three kinds of control in the recurrence dialog. Kind 0
 * collects the checked month-day buttons into the rule's byMonthDay, and kind 1 collects the
 * checked month buttons into byMonth. An empty pick restores the rule's default and re-checks its
 * button, while a non-empty one cancels any pending update and posts updateRunnable on the owner's
 * handler after 300 ms. Any other kind enables or disables every recurrence control at once,
 * following the repeat switch, and then revalidates.
 */
package app.datepicker;

import android.os.Handler;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import recurrence.RecurrenceRule;
import databinding.RecurrencepickerBinding;
import kotlin.collections.CollectionsKt;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class SwitchToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Picks the branch: 0 for month days, 1 for months, and anything else for the repeat switch.
     */
    public final int kind;
    /**
     * Dialog whose buttons, binding, recurrence and handler every branch uses.
     */
    public final RecurrencePickerDialog owner;

    public SwitchToggleListener(RecurrencePickerDialog recurrencePickerDialog, int kind) {
        this.kind = kind;
        this.owner = recurrencePickerDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        ToggleButton toggleButton;
        RecurrencePickerDialog recurrencePickerDialog = this.owner;
        switch (this.kind) {
            case 0: {
                // A set, so a tag checked on two buttons counts once; the joined order follows the
                // set's iteration, not the button order.
                Set selectedDays = new HashSet();
                // Reads every month-day button on each change, not only the one that fired, so the
                // rule mirrors all checked buttons.
                for (ToggleButton toggleButton2 : recurrencePickerDialog.getMonthDayButtons()) {
                    if (toggleButton2 != null && toggleButton2.isChecked()) {
                        // Each checked button's tag must print as a decimal integer, or parseInt
                        // throws NumberFormatException; a null tag throws NullPointerException.
                        selectedDays.add(Integer.parseInt(toggleButton2.getTag().toString()));
                    }
                }
                List parts = CollectionsKt.toList(selectedDays);
                // Stored before the empty check; with nothing checked the join gives an empty
                // string, which is replaced just below.
                recurrencePickerDialog.recurrence = RecurrenceRule.copy(recurrencePickerDialog.requireRecurrence(), 0, 0, 0, null, null, null, android.text.TextUtils.join(",", parts), null, 1535);
                // Example: unchecking the last checked day gives an empty set, so byMonthDay
                // returns to getDefaultByMonthDay.
                if (selectedDays.isEmpty()) {
                    RecurrenceRule current = recurrencePickerDialog.requireRecurrence();
                    recurrencePickerDialog.recurrence = RecurrenceRule.copy(current, 0, 0, 0, null, null, null, current.getDefaultByMonthDay(), null, 1535);
                    // Check the button that matches the restored default again.
                    toggleButton = null;
                    for (ToggleButton candidate : recurrencePickerDialog.getMonthDayButtons()) {
                        // A button matches only if its tag equals the restored byMonthDay value under
                        // equals. With no match nothing is re-checked, but the rule still holds
                        // the default.
                        if (Objects.equals(candidate == null ? null : candidate.getTag(), recurrencePickerDialog.requireRecurrence().byMonthDay)) {
                            toggleButton = candidate;
                            break;
                        }
                    }
                    if (toggleButton != null) {
                        toggleButton.setChecked(true);
                    }
                    // The empty case returns without cancelUpdate or posting updateRunnable.
                    return;
                }
                // Only a non-empty pick gets here: cancelUpdate runs first, then updateRunnable is
                // posted to run 300 ms later.
                recurrencePickerDialog.cancelUpdate();
                this.owner.getHandler().postDelayed(this.owner.updateRunnable, 300L);
                return;
            }
            // Same steps as kind 0, but over the month buttons and the byMonth field.
            case 1: {
                // Uses the same set, parse and join rules as kind 0; tags must be decimal
                // integers.
                Set selectedMonths = new HashSet();
                for (ToggleButton toggleButton2 : recurrencePickerDialog.getMonthButtons()) {
                    if (toggleButton2 != null && toggleButton2.isChecked()) {
                        selectedMonths.add(Integer.parseInt(toggleButton2.getTag().toString()));
                    }
                }
                List parts = CollectionsKt.toList(selectedMonths);
                // Written before the empty check, just like byMonthDay above.
                recurrencePickerDialog.recurrence = RecurrenceRule.copy(recurrencePickerDialog.requireRecurrence(), 0, 0, 0, null, null, null, null, android.text.TextUtils.join(",", parts), 1023);
                if (selectedMonths.isEmpty()) {
                    RecurrenceRule current = recurrencePickerDialog.requireRecurrence();
                    // Example: with no month checked, byMonth becomes getDefaultByMonth and the
                    // month button whose tag equals it is re-checked.
                    recurrencePickerDialog.recurrence = RecurrenceRule.copy(current, 0, 0, 0, null, null, null, null, current.getDefaultByMonth(), 1023);
                    // Check the button that matches the restored default again.
                    toggleButton = null;
                    for (ToggleButton candidate : recurrencePickerDialog.getMonthButtons()) {
                        // Same matching rule as above: the tag must equal the restored byMonth
                        // value.
                        if (Objects.equals(candidate == null ? null : candidate.getTag(), recurrencePickerDialog.requireRecurrence().byMonth)) {
                            toggleButton = candidate;
                            break;
                        }
                    }
                    if (toggleButton != null) {
                        toggleButton.setChecked(true);
                    }
                    // No update is scheduled for the empty case here either.
                    return;
                }
                // Non-empty month picks schedule updateRunnable after 300 ms, following
                // cancelUpdate.
                recurrencePickerDialog.cancelUpdate();
                this.owner.getHandler().postDelayed(this.owner.updateRunnable, 300L);
                return;
            }
            default: {
                // The branch follows repeatSwitch.isChecked() on the binding, not the checked
                // argument, and sets isRepeating to 1 or 0.
                RecurrencepickerBinding binding = recurrencePickerDialog.binding;
                if (binding.repeatSwitch.isChecked()) {
                    recurrencePickerDialog.isRepeating = 1;
                    RecurrencepickerBinding binding2 = recurrencePickerDialog.binding;
                    // The on branch enables the same widget set that the off branch disables,
                    // intervalGroup and repeatsSpinner included.
                    binding2.intervalGroup.setEnabled(true);
                    RecurrencepickerBinding binding3 = recurrencePickerDialog.binding;
                    binding3.repeatsSpinner.setEnabled(true);
                    RecurrencepickerBinding binding4 = recurrencePickerDialog.binding;
                    binding4.untilRow.setEnabled(true);
                    RecurrencepickerBinding binding5 = recurrencePickerDialog.binding;
                    binding5.weekdayRadio.setEnabled(true);
                    RecurrencepickerBinding binding6 = recurrencePickerDialog.binding;
                    binding6.interval.setEnabled(true);
                    RecurrencepickerBinding binding7 = recurrencePickerDialog.binding;
                    binding7.monthdayRadio.setEnabled(true);
                    RecurrencepickerBinding binding8 = recurrencePickerDialog.binding;
                    binding8.monthRepeatSpinner.setEnabled(true);
                    RecurrencepickerBinding binding9 = recurrencePickerDialog.binding;
                    binding9.endCount.setEnabled(true);
                    RecurrencepickerBinding binding10 = recurrencePickerDialog.binding;
                    binding10.ordinalRadio.setEnabled(true);
                    RecurrencepickerBinding binding11 = recurrencePickerDialog.binding;
                    binding11.endDate.setEnabled(true);
                    RecurrencepickerBinding binding12 = recurrencePickerDialog.binding;
                    binding12.yearRepeatSpinner.setEnabled(true);
                    // Null entries in the weekday, month-day and month button arrays are skipped
                    // in both branches.
                    for (ToggleButton toggleButton3 : recurrencePickerDialog.getWeekdayButtons()) {
                        if (toggleButton3 != null) {
                            toggleButton3.setEnabled(true);
                        }
                    }
                    for (ToggleButton toggleButton4 : recurrencePickerDialog.getMonthDayButtons()) {
                        if (toggleButton4 != null) {
                            toggleButton4.setEnabled(true);
                        }
                    }
                    for (ToggleButton toggleButton5 : recurrencePickerDialog.getMonthButtons()) {
                        if (toggleButton5 != null) {
                            toggleButton5.setEnabled(true);
                        }
                    }
                    // Validation follows enabling and uses the owner's current frequency type; the
                    // rule itself is not touched here.
                    recurrencePickerDialog.onSectionValidation(recurrencePickerDialog.getFrequencyType());
                    return;
                }
                // Switch off: isRepeating becomes 0 and every control the on branch enabled is
                // disabled; the recurrence keeps its values.
                recurrencePickerDialog.isRepeating = 0;
                RecurrencepickerBinding binding13 = recurrencePickerDialog.binding;
                // repeatsSpinner is disabled before intervalGroup here, the reverse of the on
                // branch; the final widget states are the same.
                binding13.repeatsSpinner.setEnabled(false);
                binding13.intervalGroup.setEnabled(false);
                RecurrencepickerBinding binding14 = recurrencePickerDialog.binding;
                binding14.untilRow.setEnabled(false);
                RecurrencepickerBinding binding15 = recurrencePickerDialog.binding;
                binding15.weekdayRadio.setEnabled(false);
                RecurrencepickerBinding binding16 = recurrencePickerDialog.binding;
                binding16.interval.setEnabled(false);
                RecurrencepickerBinding binding17 = recurrencePickerDialog.binding;
                binding17.monthdayRadio.setEnabled(false);
                RecurrencepickerBinding binding18 = recurrencePickerDialog.binding;
                binding18.monthRepeatSpinner.setEnabled(false);
                RecurrencepickerBinding binding19 = recurrencePickerDialog.binding;
                binding19.endCount.setEnabled(false);
                RecurrencepickerBinding binding20 = recurrencePickerDialog.binding;
                binding20.ordinalRadio.setEnabled(false);
                RecurrencepickerBinding binding21 = recurrencePickerDialog.binding;
                binding21.endDate.setEnabled(false);
                RecurrencepickerBinding binding22 = recurrencePickerDialog.binding;
                binding22.yearRepeatSpinner.setEnabled(false);
                for (ToggleButton toggleButton6 : recurrencePickerDialog.getWeekdayButtons()) {
                    if (toggleButton6 != null) {
                        toggleButton6.setEnabled(false);
                    }
                }
                for (ToggleButton toggleButton7 : recurrencePickerDialog.getMonthDayButtons()) {
                    if (toggleButton7 != null) {
                        toggleButton7.setEnabled(false);
                    }
                }
                for (ToggleButton toggleButton8 : recurrencePickerDialog.getMonthButtons()) {
                    if (toggleButton8 != null) {
                        toggleButton8.setEnabled(false);
                    }
                }
                // Validation still runs while repeating is off, with the same frequency type.
                recurrencePickerDialog.onSectionValidation(recurrencePickerDialog.getFrequencyType());
                return;
            }
        }
    }
}
