/*
 * Holds three spinner positions for the month and year repeat lists: lastOrdinalDayIndex,
 * lastDayIndex and multipleSelectionIndex. Two instances are equal when all three ints match, and
 * hashCode mixes the same three fields. toString also prints the fixed positions 0 and 1.
 */
package app.datepicker;

public final class MonthAndYearRepeatTypes {
    public int lastOrdinalDayIndex;
    public int lastDayIndex;
    public int multipleSelectionIndex;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MonthAndYearRepeatTypes) {
                MonthAndYearRepeatTypes other = (MonthAndYearRepeatTypes) obj;
                if (this.lastOrdinalDayIndex == other.lastOrdinalDayIndex && this.lastDayIndex == other.lastDayIndex && this.multipleSelectionIndex == other.multipleSelectionIndex) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with factor 31. For 2, 3, 4 it gives ((31+2)*31+3)*31+4 = 31810.
        return Integer.hashCode(this.multipleSelectionIndex) + ((Integer.hashCode(this.lastDayIndex) + (((1 * 31) + this.lastOrdinalDayIndex) * 31)) * 31);
    }

    @Override
    public String toString() {
        return "MonthAndYearRepeatTypes(singleMonthDayIndex=0, ordinalDayIndex=1, lastOrdinalDayIndex=" + this.lastOrdinalDayIndex + ", lastDayIndex=" + this.lastDayIndex + ", multipleSelectionIndex=" + this.multipleSelectionIndex + ')';
    }
}
