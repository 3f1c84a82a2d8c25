/*
 * Reacts to item selection on the recurrence dialog's spinners, with kind choosing the branch: 0
 * sets the frequency, 1 the monthly pattern, 2 the yearly pattern, and any other kind the end
 * condition. Every branch reads and replaces the owner's shared recurrence through
 * RecurrenceRule.copy, updates the owner's widgets, then calls back into the owner for refresh and
 * validation. Kind 0 depends on the owner's spinnerReady flag. Its first selection only applies
 * the frequency code and marks the spinner ready, and later selections also reset the pattern
 * fields.
 */
package app.datepicker;

import java.util.TimeZone;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.calendar.data.DateFormatter;
import recurrence.DateParser;
import recurrence.DatePattern;
import kotlin.Lazy;
import recurrence.RecurrenceRule;
import app.text.Strings;
import java.util.Arrays;

import java.util.Calendar;

public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    /**
     * Chooses the branch of onItemSelected; a value outside 0 to 2 takes the end-condition branch.
     */
    public final int kind;
    /**
     * Dialog whose recurrence, widgets and flags every branch reads and writes.
     */
    public final RecurrencePickerDialog owner;

    public SpinnerItemSelectedListener(RecurrencePickerDialog recurrencePickerDialog, int kind) {
        this.kind = kind;
        this.owner = recurrencePickerDialog;
    }

    private final void ignoreDeselection(AdapterView adapterView) {
    }

    private final void ignoreSelection(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0: {
                RecurrencePickerDialog recurrencePickerDialog = this.owner;
                // The prompt shows the label at the chosen position, so position must be inside
                // the frequencyItemsLazy array or the lookup throws. The stored code then follows
                // from position: 0 gives 4, 5 gives 6, 6 gives 7, and every other position gives
                // 5.
                recurrencePickerDialog.binding.repeatsSpinner.setPrompt(((String[]) recurrencePickerDialog.frequencyItemsLazy.getValue())[position]);
                // Store the frequency code that belongs to the chosen spinner position.
                recurrencePickerDialog.recurrence = position != 0
                        ? position != 5
                        ? position != 6 ? RecurrenceRule.copy(recurrencePickerDialog.requireRecurrence(), 5, 0, 0, null, null, null, null, null, 2043)
                        : RecurrenceRule.copy(recurrencePickerDialog.requireRecurrence(), 7, 0, 0, null, null, null, null, null, 2043)
                        : RecurrenceRule.copy(recurrencePickerDialog.requireRecurrence(), 6, 0, 0, null, null, null, null, null, 2043)
                        : RecurrenceRule.copy(recurrencePickerDialog.requireRecurrence(), 4, 0, 0, null, null, null, null, null, 2043);
                // The checks below test this mapped value, not the code just stored. Frequency 6
                // rebuilds the month spinner, 7 the year spinner, 2 to 4 load preset weekdays and
                // 5 applies yearly months.
                int frequency = RecurrencePickerDialog.spinnerPositionToRepeatType(recurrencePickerDialog, position);
                // Pattern resets run only once spinnerReady is true, so the initial selection
                // keeps the rule's existing pattern fields.
                if (recurrencePickerDialog.spinnerReady) {
                    recurrencePickerDialog.recurrence = RecurrenceRule.copy(recurrencePickerDialog.requireRecurrence(), 0, 0, 0, null, null, null, null, null, 1151);
                    CharSequence text = recurrencePickerDialog.binding.interval.getText();
                    // A null or empty interval field is filled with 1; typed text is kept as it
                    // is.
                    if (text == null || text.length() == 0) {
                        recurrencePickerDialog.binding.interval.setText("1");
                    }
                    // For frequency 6 the month spinner is rebuilt, byMonthDay takes the rule's
                    // default, and the month spinner returns to position 0.
                    if (frequency == 6) {
                        recurrencePickerDialog.populateMonthSpinner();
                        recurrencePickerDialog.recurrence = RecurrenceRule.copy(recurrencePickerDialog.requireRecurrence(), 0, 0, 0, null, null, null, recurrencePickerDialog.requireRecurrence().getDefaultByMonthDay(), null, 1151);
                        recurrencePickerDialog.binding.monthRepeatSpinner.setSelection(0);
                    }
                    // For frequency 7 the year spinner is rebuilt and set back to position 0; the
                    // copy passes no new values.
                    if (frequency == 7) {
                        recurrencePickerDialog.populateYearSpinner();
                        recurrencePickerDialog.recurrence = RecurrenceRule.copy(recurrencePickerDialog.requireRecurrence(), 0, 0, 0, null, null, null, null, null, 127);
                        recurrencePickerDialog.binding.yearRepeatSpinner.setSelection(0);
                    }
                    // Frequencies 2, 3 and 4 index getWeeklyPresetDays directly, so that array
                    // needs more than frequency entries. Each preset day gets ordinal 0, so three
                    // days give ordinals {0, 0, 0}.
                    if (2 <= frequency && frequency < 5) {
                        RecurrenceRule current = recurrencePickerDialog.requireRecurrence();
                        int[] days = recurrencePickerDialog.getWeeklyPresetDays()[frequency];
                        int[] ordinals = new int[days.length];
                        Arrays.fill(ordinals, 0);
                        recurrencePickerDialog.recurrence = RecurrenceRule.copy(current, 0, 0, 0, null, days, ordinals, null, null, 1663);
                    }
                }
                // This check sits outside the spinnerReady check, so frequency 5 applies the
                // yearly months on the initial selection as well.
                if (frequency == 5) {
                    recurrencePickerDialog.applyYearlyMonths();
                }
                // The first selection comes from the initial setup and is only recorded.
                if (!recurrencePickerDialog.spinnerReady) {
                    // The initial call sets the flag and skips onFreqChange and
                    // onSectionValidation.
                    recurrencePickerDialog.spinnerReady = true;
                } else {
                    // onFreqChange runs before validation, and both get the mapped frequency.
                    recurrencePickerDialog.onFreqChange(frequency);
                    recurrencePickerDialog.onSectionValidation(frequency);
                }
                return;
            }
            // Positions 0 and 1 are fixed. The rest are compared with repeatTypes in the order
            // lastOrdinalDayIndex, lastDayIndex, multipleSelectionIndex, so if two indices are
            // equal the first one wins. A position matching none leaves the rule unchanged, yet
            // the refresh and validation calls below still run.
            case 1: {
                RecurrencePickerDialog recurrencePickerDialog = this.owner;
                Lazy ordinalValues = recurrencePickerDialog.ordinalLabelsLazy;
                MonthAndYearRepeatTypes repeatTypes = recurrencePickerDialog.repeatTypes;
                if (position == 0) {
                    RecurrenceRule current = recurrencePickerDialog.requireRecurrence();
                    String[] dayValues = recurrencePickerDialog.getPositionLabels();
                    // Position 0 sets byMonthDay to the first entry of getPositionLabels and
                    // passes no weekday lists.
                    recurrencePickerDialog.recurrence = RecurrenceRule.copy(current, 0, 0, 0, null, null, null, dayValues[0], null, 1151);
                } else if (position == 1) {
                    RecurrenceRule current = recurrencePickerDialog.requireRecurrence();
                    // Position 1 builds a single weekday from ordinalLabelsLazy entry 1, paired
                    // with the owner's week of month as its ordinal.
                    int[] days = new int[1];
                    Integer[] values = (Integer[]) ordinalValues.getValue();
                    days[0] = values[1];
                    recurrencePickerDialog.recurrence = RecurrenceRule.copy(current, 0, 0, 0, null, days, new int[]{recurrencePickerDialog.getWeekOfMonth()}, null, null, 1151);
                } else if (position == repeatTypes.lastOrdinalDayIndex) {
                    // The weekday is read at lastOrdinalDayIndex in ordinalLabelsLazy and is
                    // paired with ordinal -1.
                    recurrencePickerDialog.recurrence = RecurrenceRule.copy(recurrencePickerDialog.requireRecurrence(), 0, 0, 0, null, new int[]{((Integer[]) ordinalValues.getValue())[repeatTypes.lastOrdinalDayIndex]},
                            new int[]{-1}, null, null, 1151);
                } else if (position == repeatTypes.lastDayIndex) {
                    // byMonthDay takes the position label at lastDayIndex, so getPositionLabels
                    // must be longer than that index.
                    recurrencePickerDialog.recurrence = RecurrenceRule.copy(recurrencePickerDialog.requireRecurrence(), 0, 0, 0, null, null, null, recurrencePickerDialog.getPositionLabels()[repeatTypes.lastDayIndex], null, 1151);
                } else if (position == repeatTypes.multipleSelectionIndex) {
                    RecurrenceRule current = recurrencePickerDialog.requireRecurrence();
                    String byDay = recurrencePickerDialog.requireRecurrence().byMonthDay;
                    // An existing byMonthDay is kept unless it contains '-'. Such a value, or null, is
                    // replaced by defaultByDay().
                    if (byDay != null) {
                        // For example, a byMonthDay of 5,12 stays as it is, while -1 is replaced
                        // by getDefaultByMonthDay.
                        if (Strings.contains(byDay, "-", false)) {
                            byDay = null;
                        }
                        if (byDay == null) {
                            byDay = recurrencePickerDialog.requireRecurrence().getDefaultByMonthDay();
                        }
                    } else {
                        byDay = recurrencePickerDialog.requireRecurrence().getDefaultByMonthDay();
                    }
                    recurrencePickerDialog.recurrence = RecurrenceRule.copy(current, 0, 0, 0, null, null, null, byDay, null, 1151);
                    // The month-day buttons are refreshed only for the multiple-selection
                    // position, after byMonthDay is set.
                    recurrencePickerDialog.updateMonthDayButtons();
                }
                // Uses the owner's current frequency type, not this spinner's position.
                recurrencePickerDialog.onFreqChange(recurrencePickerDialog.getFrequencyType());
                recurrencePickerDialog.onSectionValidation(recurrencePickerDialog.getFrequencyType());
                return;
            }
            // Uses the same position order as kind 1, for the yearly pattern. Positions 1,
            // last-ordinal and last-day also set byMonth to getDefaultByMonth, while position 0
            // passes no values.
            case 2: {
                RecurrencePickerDialog recurrencePickerDialog = this.owner;
                Lazy ordinalValues = recurrencePickerDialog.ordinalLabelsLazy;
                MonthAndYearRepeatTypes repeatTypes = recurrencePickerDialog.repeatTypes;
                if (position == 0) {
                    recurrencePickerDialog.recurrence = RecurrenceRule.copy(recurrencePickerDialog.requireRecurrence(), 0, 0, 0, null, null, null, null, null, 127);
                } else if (position == 1) {
                    RecurrenceRule current = recurrencePickerDialog.requireRecurrence();
                    int[] days = new int[1];
                    Integer[] values = (Integer[]) ordinalValues.getValue();
                    days[0] = values[1];
                    recurrencePickerDialog.recurrence = RecurrenceRule.copy(current, 0, 0, 0, null, days, new int[]{recurrencePickerDialog.getWeekOfMonth()}, null, recurrencePickerDialog.requireRecurrence().getDefaultByMonth(), 127);
                } else if (position == repeatTypes.lastOrdinalDayIndex) {
                    recurrencePickerDialog.recurrence = RecurrenceRule.copy(recurrencePickerDialog.requireRecurrence(), 0, 0, 0, null, new int[]{((Integer[]) ordinalValues.getValue())[repeatTypes.lastOrdinalDayIndex]},
                            new int[]{-1}, null, recurrencePickerDialog.requireRecurrence().getDefaultByMonth(), 127);
                } else if (position == repeatTypes.lastDayIndex) {
                    RecurrenceRule current = recurrencePickerDialog.requireRecurrence();
                    String months = recurrencePickerDialog.requireRecurrence().getDefaultByMonth();
                    // Unlike kind 1, the last-day entry reads byMonthDay from monthLabelsLazy at
                    // lastDayIndex, with byMonth taken from the default.
                    recurrencePickerDialog.recurrence = RecurrenceRule.copy(current, 0, 0, 0, null, null, null, ((String[]) recurrencePickerDialog.monthLabelsLazy.getValue())[repeatTypes.lastDayIndex], months, 127);
                } else if (position == repeatTypes.multipleSelectionIndex) {
                    RecurrenceRule current = recurrencePickerDialog.requireRecurrence();
                    String byMonthDay = recurrencePickerDialog.requireRecurrence().byMonth;
                    // byMonth is kept whenever it is present; there is no '-' check here. Null
                    // falls back to defaultByMonthDay().
                    recurrencePickerDialog.recurrence = RecurrenceRule.copy(current, 0, 0, 0, null, null, null, null, byMonthDay == null ? recurrencePickerDialog.requireRecurrence().getDefaultByMonth() : byMonthDay, 127);
                    // Month buttons are refreshed only after the multiple-selection copy.
                    recurrencePickerDialog.updateMonthButtons();
                }
                // Refresh and validation run for every position, matched or not.
                recurrencePickerDialog.onFreqChange(recurrencePickerDialog.getFrequencyType());
                recurrencePickerDialog.onSectionValidation(recurrencePickerDialog.getFrequencyType());
                return;
            }
            // End-condition positions: 0 clears the end, 1 shows the until date, and 2 shows the
            // occurrence count. Any higher position changes nothing but still reaches cancelUpdate
            // and validation.
            default: {
                RecurrencePickerDialog recurrencePickerDialog = this.owner;
                if (position != 0) {
                    if (position != 1) {
                        if (position == 2) {
                            recurrencePickerDialog.binding.afterOccurrencesContainer.setVisibility(View.VISIBLE);
                            recurrencePickerDialog.binding.endDate.setVisibility(View.GONE);
                            // A count below 1 is replaced by getDefaultInterval, shown, and parsed
                            // into the rule, so that text must be a decimal integer or parseInt
                            // throws NumberFormatException. A positive count is only shown.
                            if (recurrencePickerDialog.requireRecurrence().count < 1) {
                                String count = recurrencePickerDialog.getDefaultInterval();
                                recurrencePickerDialog.binding.endCount.setText(count);
                                recurrencePickerDialog.recurrence = RecurrenceRule.copy(recurrencePickerDialog.requireRecurrence(), 0, 0, Integer.parseInt(count), null, null, null, null, null,
                                        2031);
                            } else {
                                recurrencePickerDialog.binding.endCount.setText(String.valueOf(recurrencePickerDialog.requireRecurrence().count));
                            }
                            // Switching to a count drops any until date; untilDateValue -1 goes
                            // with the null untilDate.
                            recurrencePickerDialog.untilDate = null;
                            recurrencePickerDialog.untilDateValue = -1;
                            // Runs for both count cases, after any new count is stored.
                            recurrencePickerDialog.recurrence = RecurrenceRule.copy(recurrencePickerDialog.requireRecurrence(), 0, 0, 0, null, null, null, null, null, 2015);
                        }
                    } else {
                        recurrencePickerDialog.binding.afterOccurrencesContainer.setVisibility(View.GONE);
                        recurrencePickerDialog.binding.endDate.setVisibility(View.VISIBLE);
                        // The end date is worked out only while untilDate is null; a held date is
                        // kept and only the final copy below runs.
                        if (recurrencePickerDialog.untilDate == null) {
                            recurrencePickerDialog.untilDate = Calendar.getInstance(TimeZone.getTimeZone(recurrencePickerDialog.getTimeZoneId()));
                            // countedRule sets the count to getDefaultInterval and serves only to
                            // compute the end date; it is never stored in recurrence.
                            RecurrenceRule countedRule = RecurrenceRule.copy(recurrencePickerDialog.requireRecurrence(), 0, 0, Integer.parseInt(recurrencePickerDialog.getDefaultInterval()), null, null, null, null,
                                    null, 2031);
                            RecurrenceRule current = recurrencePickerDialog.requireRecurrence();
                            // start and latestStart are built the same way from the current rule,
                            // so from ends up at startMillis in the rule's time zone.
                            Calendar start = Calendar.getInstance(TimeZone.getTimeZone(current.timeZoneId));
                            start.setTimeInMillis(current.startMillis);
                            Calendar from = Calendar.getInstance(start.getTimeZone());
                            RecurrenceRule latest = recurrencePickerDialog.requireRecurrence();
                            Calendar latestStart = Calendar.getInstance(TimeZone.getTimeZone(latest.timeZoneId));
                            latestStart.setTimeInMillis(latest.startMillis);
                            from.setTimeInMillis(latestStart.getTimeInMillis());
                            // The counted rule's text is parsed into a DatePattern, and the
                            // parser's lastOccurrence is asked for the last date from that start.
                            String ruleText = countedRule.toRuleString();
                            DatePattern pattern = new DatePattern(ruleText);
                            DateParser parser = new DateParser();
                            long untilMillis = -1L;
                            try {
                                // Any exception leaves untilMillis at -1, which is still written
                                // into untilDate and formatted.
                                untilMillis = parser.lastOccurrence(from, pattern);
                            } catch (Exception ignored) {
                                // Keep -1 when the end date cannot be worked out.
                            }
                            Calendar calendar = recurrencePickerDialog.untilDate;
                            calendar.setTimeInMillis(untilMillis);
                            TextView untilDateText = recurrencePickerDialog.binding.endDate;
                            // The shown text uses the owner's date flags and time zone id, not the
                            // rule's own timeZoneId.
                            DateFormatter formatting = (DateFormatter) recurrencePickerDialog.dateFormatter.getValue();
                            Calendar untilCalendar = recurrencePickerDialog.untilDate;
                            long timeInMillis = untilCalendar.getTimeInMillis();
                            String timeZoneId = recurrencePickerDialog.getTimeZoneId();
                            int formatStyle = recurrencePickerDialog.getDateFlags();
                            untilDateText.setText(formatting.format(formatStyle, timeInMillis, timeZoneId));
                        }
                        // Runs whether or not a new until date was computed.
                        recurrencePickerDialog.recurrence = RecurrenceRule.copy(recurrencePickerDialog.requireRecurrence(), 0, 0, 0, null, null, null, null, null, 2031);
                    }
                } else {
                    // Position 0 drops both end values, copies the rule and hides both end inputs.
                    recurrencePickerDialog.untilDate = null;
                    recurrencePickerDialog.untilDateValue = -1;
                    recurrencePickerDialog.recurrence = RecurrenceRule.copy(recurrencePickerDialog.requireRecurrence(), 0, 0, 0, null, null, null, null, null, 1999);
                    recurrencePickerDialog.binding.afterOccurrencesContainer.setVisibility(View.GONE);
                    recurrencePickerDialog.binding.endDate.setVisibility(View.GONE);
                }
                // All end positions finish with cancelUpdate and then validation for the current
                // frequency type.
                recurrencePickerDialog.cancelUpdate();
                recurrencePickerDialog.onSectionValidation(recurrencePickerDialog.getFrequencyType());
                return;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
