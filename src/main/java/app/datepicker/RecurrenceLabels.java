/*
 * Builds, on demand, the arrays of labels and values that a recurrence picker dialog shows for its
 * weekly, monthly and yearly repeat options, plus a few related values. The kind fixed at
 * construction selects which one invoke() returns. Counting the month options (kind 1) writes
 * lastOrdinalDayIndex, lastDayIndex and multipleSelectionIndex into the dialog's repeatTypes, and
 * the monthly, yearly and position builders read those to place their entries. The monthly builder
 * also fills the dialog's positionLabels array, which positionValues later copies, so the builders
 * rely on that order of calls.
 */
package app.datepicker;

import java.util.TimeZone;
import android.text.format.DateUtils;

import app.calendar.dialog.RecurrenceFormatter;
import app.calendar2.ByDayList;

import calendar.WeekdayUtils;

import com.jalvivex.calendarplus.integration.R;

import dates.CalendarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import recurrence.RecurrenceRule;

import recurrence.RruleValidator;
import rrule.DayUtils;


import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class RecurrenceLabels implements Function0 {
    /**
     * Selects which value invoke() builds and never changes, so one instance always answers the
     * same request.
     */
    public final int kind;
    /**
     * Every builder reads this dialog; optionCount writes its repeatTypes and monthlyLabels writes
     * its positionLabels.
     */
    public final RecurrencePickerDialog host;

    public RecurrenceLabels(RecurrencePickerDialog recurrencePickerDialog, int kind) {
        this.kind = kind;
        this.host = recurrencePickerDialog;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        RecurrencePickerDialog recurrencePickerDialog = this.host;
        // Kinds 0–8 go to the builders below, 9 reads the ends_list resource, and any other value,
        // including negatives, returns the ends_prompt array.
        switch (kind) {
            case 0:
                return weeklyLabels(recurrencePickerDialog);
            case 1:
                return optionCount(recurrencePickerDialog);
            case 2:
                return lastIndex(recurrencePickerDialog);
            case 3:
                return monthlyLabels(recurrencePickerDialog);
            case 4:
                return emptyLabels(recurrencePickerDialog);
            case 5:
                return positionNumbers(recurrencePickerDialog);
            case 6:
                return yearlyLabels(recurrencePickerDialog);
            case 7:
                return positionValues(recurrencePickerDialog);
            case 8:
                return bundleTimeZone(recurrencePickerDialog);
            case 9:
                return recurrencePickerDialog.getResources().getStringArray(R.array.ends_list);
            default:
                return recurrencePickerDialog.getResources().getStringArray(R.array.ends_prompt);
        }
    }

    /**
     * Keeps the length and order of the dialog's day-name resource list, but entries 2 and 3
     * ignore their resource ids. They are the weekly template filled with the joined descriptions
     * of the fixed sets MO,WE,FR and TU,TH; for four ids the result is [text of id 0, text of id
     * 1, weekly(MO,WE,FR), weekly(TU,TH)].
     */
    private static final String[] weeklyLabels(RecurrencePickerDialog recurrencePickerDialog) {
        String string = recurrencePickerDialog.getResources().getString(R.string.weekly);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        int[] resIds = (int[]) recurrencePickerDialog.dayNameFormatter.getValue();
        ArrayList arrayList = new ArrayList(resIds.length);
        int position = 0;
        for (int resId : resIds) {
            int next = position + 1;
            if (position != 2) {
                if (position != 3) {
                    String label = recurrencePickerDialog.getResources().getString(resId);
                    Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                    arrayList.add(label);
                } else {
                    ByDayList parseWeekdays = WeekdayUtils.parseWeekdays("TU,TH");
                    Intrinsics.checkNotNull(parseWeekdays);
                    arrayList.add(String.format(string, Arrays.copyOf(new Object[]{RecurrenceFormatter.joinWithTrailingSeparator(parseWeekdays.descList)}, 1)));
                }
            } else {
                ByDayList parseWeekdays = WeekdayUtils.parseWeekdays("MO,WE,FR");
                Intrinsics.checkNotNull(parseWeekdays);
                arrayList.add(String.format(string, Arrays.copyOf(new Object[]{RecurrenceFormatter.joinWithTrailingSeparator(parseWeekdays.descList)}, 1)));
            }
            position = next;
        }
        return (String[]) arrayList.toArray(new String[0]);
    }

    // Counts the month options and records where the "last weekday" and "last day" options sit.
    private static final int optionCount(RecurrencePickerDialog recurrencePickerDialog) {
        // Three calendars are set in the event's time zone from the same start instant: the start
        // itself, seven days later (field 5 is DAY_OF_MONTH) and after CalendarUtils.addDay. Field
        // 2 is MONTH.
        String timeZoneId = recurrencePickerDialog.getTimeZoneId();
        MonthAndYearRepeatTypes selection = recurrencePickerDialog.repeatTypes;
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        instance.setTimeInMillis(recurrencePickerDialog.requireRecurrence().startMillis);
        int startMonth = instance.get(2);
        Calendar nextWeek = Calendar.getInstance(TimeZone.getTimeZone(recurrencePickerDialog.getTimeZoneId()));
        nextWeek.setTimeInMillis(recurrencePickerDialog.requireRecurrence().startMillis);
        nextWeek.add(5, 7);
        Calendar normalized = Calendar.getInstance(TimeZone.getTimeZone(recurrencePickerDialog.getTimeZoneId()));
        normalized.setTimeInMillis(recurrencePickerDialog.requireRecurrence().startMillis);
        CalendarUtils.addDay(normalized);
        int nextWeekMonth = nextWeek.get(2);
        int normalizedMonth = normalized.get(2);
        // Three options to begin with. A last-weekday option at index 2 is added only when the
        // week of month is known and the date a week later falls in another month, that is, the
        // start lies in its month's final seven days. Otherwise lastDayIndex drops to 1, so the
        // increment below puts a last-day option at index 2.
        int count = 3;
        int lastDayIndex = 2;
        if (recurrencePickerDialog.getWeekOfMonth() != -1 && startMonth != nextWeekMonth) {
            selection.lastOrdinalDayIndex = 2;
            count = 4;
        } else {
            lastDayIndex = 1;
        }
        // Example: starting Jan 31 with a known week gives count 4, and if addDay moves into
        // February, lastDayIndex 3, count 5 and multipleSelectionIndex 4. Starting Jan 10 gives
        // count 3 and index 2, and neither repeatTypes index field is written.
        if (startMonth != normalizedMonth) {
            lastDayIndex++;
            selection.lastDayIndex = lastDayIndex;
            count++;
        }
        selection.multipleSelectionIndex = count - 1;
        return count;
    }

    private static final int lastIndex(RecurrencePickerDialog recurrencePickerDialog) {
        // Last valid option index; -1 when getMaxInterval() is zero.
        return recurrencePickerDialog.getMaxInterval() - 1;
    }

    /**
     * Writes a display label and, at the same index, the value that option stands for into
     * positionLabels, which must therefore have a slot for every index used. Slots no option
     * claims stay empty strings.
     */
    private static final String[] monthlyLabels(RecurrencePickerDialog recurrencePickerDialog) {
        int size = recurrencePickerDialog.getMaxInterval();
        MonthAndYearRepeatTypes selection = recurrencePickerDialog.repeatTypes;
        String[] strArr = new String[size];
        for (int index = 0; index < size; index++) {
            strArr[index] = "";
        }
        String dayText = recurrencePickerDialog.requireRecurrence().startMonthDay();
        String string = recurrencePickerDialog.getResources().getString(R.string.on_day);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        Object value = recurrencePickerDialog.requireRecurrence().startCalendar.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        // 10 is DateUtils.LENGTH_LONG, so the full weekday name is used by both the nth-weekday
        // and the last-weekday labels.
        String dayOfWeekString = DateUtils.getDayOfWeekString(CalendarUtils.getDayOfWeek((Calendar) value), 10);
        String weekdayLabel = RecurrenceFormatter.getOrdinalIndex(recurrencePickerDialog.getWeekOfMonth()) + " " + dayOfWeekString;
        String suffix = recurrencePickerDialog.requireRecurrence().startWeekday();
        strArr[0] = RruleValidator.sanitize(String.format(string, Arrays.copyOf(new Object[]{dayText}, 1)));
        recurrencePickerDialog.getPositionLabels()[0] = dayText;
        strArr[1] = RruleValidator.sanitize(weekdayLabel);
        // The value is the week-of-month number followed directly by the start weekday text, with
        // no separator.
        recurrencePickerDialog.getPositionLabels()[1] = recurrencePickerDialog.getWeekOfMonth() + suffix;
        if (recurrencePickerDialog.hasSelectedPosition()) {
            String lastWeekdayLabel = RecurrenceFormatter.getOrdinalIndex(-1) + " " + dayOfWeekString;
            // hasSelectedPosition() gates this write, not a bounds check.
            // selection.lastOrdinalDayIndex must therefore already lie inside both arrays whenever it
            // returns true.
            strArr[selection.lastOrdinalDayIndex] = RruleValidator.sanitize(lastWeekdayLabel);
            recurrencePickerDialog.getPositionLabels()[selection.lastOrdinalDayIndex] = "-1".concat(suffix);
        }
        if (selection.lastDayIndex != -1) {
            int lastDayIndex = selection.lastDayIndex;
            String string2 = recurrencePickerDialog.requireActivity().getResources().getString(R.string.recurrence_month_pattern_last_day);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            strArr[lastDayIndex] = RruleValidator.sanitize(string2);
            // The bare "-1" marks the last day, whereas the last-weekday value is "-1" followed by
            // the weekday.
            recurrencePickerDialog.getPositionLabels()[selection.lastDayIndex] = "-1";
        }
        int maxCount = recurrencePickerDialog.getMaxCount();
        String string3 = recurrencePickerDialog.requireActivity().getResources().getString(R.string.repeat_on_multiple_days);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        strArr[maxCount] = RruleValidator.sanitize(string3);
        String[] positionLabels = recurrencePickerDialog.getPositionLabels();
        int customIndex = recurrencePickerDialog.getMaxCount();
        String str = recurrencePickerDialog.requireRecurrence().byMonthDay;
        // Keeps an existing byMonthDay, else falls back to the start's day text.
        positionLabels[customIndex] = str != null ? str : dayText;
        return strArr;
    }

    private static final String[] emptyLabels(RecurrencePickerDialog recurrencePickerDialog) {
        int size = recurrencePickerDialog.getMaxInterval();
        String[] strArr = new String[size];
        for (int index = 0; index < size; index++) {
            strArr[index] = "";
        }
        return strArr;
    }

    /**
     * Numeric counterpart: the start weekday's flag goes to index 1 and, when a position is
     * selected, to lastOrdinalDayIndex; every other slot, including 0, stays 0.
     */
    private static final Integer[] positionNumbers(RecurrencePickerDialog recurrencePickerDialog) {
        int size = recurrencePickerDialog.getMaxInterval();
        Integer[] numArr = new Integer[size];
        for (int index = 0; index < size; index++) {
            numArr[index] = 0;
        }
        numArr[1] = Integer.valueOf(DayUtils.toDayFlag(recurrencePickerDialog.requireRecurrence().startWeekday()));
        if (recurrencePickerDialog.hasSelectedPosition()) {
            numArr[recurrencePickerDialog.repeatTypes.lastOrdinalDayIndex] = Integer.valueOf(DayUtils.toDayFlag(recurrencePickerDialog.requireRecurrence().startWeekday()));
        }
        return numArr;
    }

    /**
     * Yearly counterpart of monthlyLabels with the same index layout, each label naming the month;
     * it leaves positionLabels untouched.
     */
    private static final String[] yearlyLabels(RecurrencePickerDialog recurrencePickerDialog) {
        int size = recurrencePickerDialog.getMaxInterval();
        MonthAndYearRepeatTypes selection = recurrencePickerDialog.repeatTypes;
        String[] strArr = new String[size];
        for (int index = 0; index < size; index++) {
            strArr[index] = "";
        }
        String[] weekdayCodes = WeekdayUtils.WEEKDAY_CODES;
        String monthName = "";
        String nthText = recurrencePickerDialog.requireRecurrence().startMonth();
        // startMonth is a 1-based month number as text and getMonthString takes a 0-based index,
        // so "3" becomes index 2, March's long name. A null or empty value leaves the name empty,
        // and non-numeric text makes parseInt throw NumberFormatException.
        if (nthText != null && nthText.length() != 0) {
            monthName = DateUtils.getMonthString(Integer.parseInt(nthText) - 1, DateUtils.LENGTH_LONG);
        }
        String string = recurrencePickerDialog.getResources().getString(R.string.year_on_nth_day_of);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = recurrencePickerDialog.getResources().getString(R.string.year_on_ordinal_day_of);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        Object value = recurrencePickerDialog.requireRecurrence().startCalendar.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        String dayOfWeekString = DateUtils.getDayOfWeekString(CalendarUtils.getDayOfWeek((Calendar) value), 10);
        String weekdayLabel = RecurrenceFormatter.getOrdinalIndex(recurrencePickerDialog.getWeekOfMonth()) + " " + dayOfWeekString;
        Object value2 = recurrencePickerDialog.requireRecurrence().startCalendar.getValue();
        Intrinsics.checkNotNullExpressionValue(value2, "getValue(...)");
        // Field 5 is DAY_OF_MONTH, turned into ordinal text for the nth-day template.
        strArr[0] = RruleValidator.sanitize(String.format(string, Arrays.copyOf(new Object[]{RecurrenceFormatter.getDayOrdinal(((Calendar) value2).get(5)), monthName}, 2)));
        strArr[1] = RruleValidator.sanitize(String.format(string2, Arrays.copyOf(new Object[]{weekdayLabel, monthName}, 2)));
        if (recurrencePickerDialog.hasSelectedPosition()) {
            String lastWeekdayLabel = RecurrenceFormatter.getOrdinalIndex(-1) + " " + dayOfWeekString;
            strArr[selection.lastOrdinalDayIndex] = RruleValidator.sanitize(String.format(string2, Arrays.copyOf(new Object[]{lastWeekdayLabel, monthName}, 2)));
        }
        if (selection.lastDayIndex != -1) {
            String string3 = recurrencePickerDialog.getResources().getString(R.string.year_on_last_day_of);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            strArr[selection.lastDayIndex] = RruleValidator.sanitize(String.format(string3, Arrays.copyOf(new Object[]{monthName}, 1)));
        }
        int maxCount = recurrencePickerDialog.getMaxCount();
        String string4 = recurrencePickerDialog.getResources().getString(R.string.repeat_across_multiple_months);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
        strArr[maxCount] = RruleValidator.sanitize(string4);
        return strArr;
    }

    private static final String[] positionValues(RecurrencePickerDialog recurrencePickerDialog) {
        int size = recurrencePickerDialog.getMaxInterval();
        String[] strArr = new String[size];
        for (int index = 0; index < size; index++) {
            // Only indices below the monthly repeat item count minus one copy positionLabels. For
            // five items, indices 0–3 are copied and 4 onward are "", before the max-count slot is
            // overwritten below.
            strArr[index] = index < ((String[]) recurrencePickerDialog.monthlyRepeatItemsLazy.getValue()).length - 1 ? recurrencePickerDialog.getPositionLabels()[index] : "";
        }
        int maxCount = recurrencePickerDialog.getMaxCount();
        String str = recurrencePickerDialog.requireRecurrence().byMonth;
        // Keeps an existing byMonth, else uses the start month text.
        strArr[maxCount] = str == null ? recurrencePickerDialog.requireRecurrence().startMonth() : str;
        return strArr;
    }

    private static final String bundleTimeZone(RecurrencePickerDialog recurrencePickerDialog) {
        String string = recurrencePickerDialog.requireArguments().getString("bundle_event_time_zone");
        // Intrinsics.checkNotNull throws NullPointerException when the dialog was opened without
        // this argument.
        Intrinsics.checkNotNull(string);
        return string;
    }
}
