package app.datepicker;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an edit through only when the resulting text parses to an int between 1 and the given
 * maximum, both inclusive.
 */
public final class RangeInputFilter implements InputFilter {
    public final int minValue;
    public final int maxValue;

    /**
     * max must parse as an int, or the constructor throws. Example: with "31", typing 4 after "3"
     * gives 34, which is dropped.
     */
    public RangeInputFilter(String max) {
        super();
        minValue = Integer.parseInt("1");
        maxValue = Integer.parseInt(max);
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Build the text as it reads after the edit.
            String newVal = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());

            // Parse the resulting value; a '-' or '+' sign is handled by parseInt.
            int inputValue = Integer.parseInt(newVal);

            // Accept the edit when the value lies between the two bounds, in either order.
            boolean isRangeValid = (maxValue > minValue)
                    ? (inputValue >= minValue && inputValue <= maxValue)
                    : (inputValue >= maxValue && inputValue <= minValue);

            // Returning null keeps the edit as typed. Returning "" replaces the inserted text with
            // nothing. Deletions pass either way, since their source is already empty.
            if (isRangeValid) return null;
        } catch (NumberFormatException ignored) {
            // Not a number: the edit is rejected below.
        }
        // Out of range: drop the new input.
        return "";
    }
}
