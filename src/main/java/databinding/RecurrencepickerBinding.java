/*
 * Inflates the recurrence picker layout and looks up each of its views by id once, in the
 * constructor, keeping them in final fields for callers to read. Some fields are second names for
 * views already held by another field rather than separate lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalvivex.vera.calendarplus.R;

/**
 * View binding of res/layout/recurrencepicker.xml, the recurrence picker's fields
 * (RecurrencePickerDialog), written out by hand. monthGroup is byMonthsContainer under the name
 * ToggleLabelLayoutListener reads.
 */
public final class RecurrencepickerBinding {
    public final View root;
    public final CompoundButton repeatSwitch;
    public final Spinner repeatsSpinner;
    public final View intervalGroup;
    public final TextView intervalPreText;
    public final EditText interval;
    public final TextView intervalPostText;
    public final LinearLayout weekGroup;
    public final Spinner monthRepeatSpinner;
    public final View byMonthDaysContainer;
    public final LinearLayout dayGroup1;
    public final LinearLayout dayGroup2;
    public final LinearLayout dayGroup3;
    public final LinearLayout dayGroup4;
    public final LinearLayout dayGroup5;
    public final Spinner yearRepeatSpinner;
    public final ViewGroup byMonthsContainer;
    public final ViewGroup monthGroup;
    public final Spinner endSpinner;
    public final TextView endDate;
    public final View afterOccurrencesContainer;
    public final EditText endCount;
    /** The end choice, weekday, month-day and month rows under the names SwitchToggleListener reads. */
    public final View untilRow;
    /**
     * Despite their names, these hold the weekday row, the month-days container and the months
     * container, assigned in the constructor.
     */
    public final View weekdayRadio;
    public final View monthdayRadio;
    public final View ordinalRadio;

    /**
     * Private, so instances come only from inflate, whose root is always an inflated
     * recurrencepicker layout.
     */
    private RecurrencepickerBinding(View root) {
        this.root = root;
        // findViewById returns null for an id this layout lacks, so any looked-up field can be
        // null in that case.
        repeatSwitch = root.findViewById(R.id.recurrence_picker_switch);
        repeatsSpinner = root.findViewById(R.id.recurrence_picker_frequency);
        intervalGroup = root.findViewById(R.id.recurrence_picker_interval_group);
        intervalPreText = root.findViewById(R.id.recurrence_picker_interval_pre);
        interval = root.findViewById(R.id.recurrence_picker_interval);
        intervalPostText = root.findViewById(R.id.recurrence_picker_interval_post);
        weekGroup = root.findViewById(R.id.recurrence_picker_weekdays);
        monthRepeatSpinner = root.findViewById(R.id.recurrence_picker_month_repeat);
        byMonthDaysContainer = root.findViewById(R.id.recurrence_picker_month_days);
        dayGroup1 = root.findViewById(R.id.recurrence_picker_days1);
        dayGroup2 = root.findViewById(R.id.recurrence_picker_days2);
        dayGroup3 = root.findViewById(R.id.recurrence_picker_days3);
        dayGroup4 = root.findViewById(R.id.recurrence_picker_days4);
        dayGroup5 = root.findViewById(R.id.recurrence_picker_days5);
        yearRepeatSpinner = root.findViewById(R.id.recurrence_picker_year_repeat);
        byMonthsContainer = root.findViewById(R.id.recurrence_picker_months);
        monthGroup = byMonthsContainer;
        endSpinner = root.findViewById(R.id.recurrence_picker_end);
        endDate = root.findViewById(R.id.recurrence_picker_end_date);
        afterOccurrencesContainer = root.findViewById(R.id.recurrence_picker_end_count_group);
        endCount = root.findViewById(R.id.recurrence_picker_end_count);
        // These aliases must come after the fields they copy, because reading a blank final field
        // before its assignment does not compile.
        untilRow = endSpinner;
        weekdayRadio = weekGroup;
        monthdayRadio = byMonthDaysContainer;
        ordinalRadio = byMonthsContainer;
    }

    public static RecurrencepickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated layout's own root instead of parent, which the
        // binding needs as root, while parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.recurrencepicker, parent, false);
        if (attachToParent) {
            // Attaching by hand keeps root the inflated view; parent must be non-null whenever
            // attachToParent is true.
            parent.addView(root);
        }
        return new RecurrencepickerBinding(root);
    }
}
