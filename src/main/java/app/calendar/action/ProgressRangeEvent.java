/*
 * Immutable event holding two seek-bar maxima, one for date text and one for event titles. equals
 * compares only these two ints.
 */
package app.calendar.action;

public final class ProgressRangeEvent implements SettingsEvent {
    public final int dateTextSeekBarMax;
    public final int eventTitleSeekBarMax;

    /**
     * The parameter names differ from the field names: the first argument becomes
     * dateTextSeekBarMax and the second becomes eventTitleSeekBarMax.
     */
    public ProgressRangeEvent(int sizeFactorSeekBarMax, int titleSizeSeekBarMax) {
        this.dateTextSeekBarMax = sizeFactorSeekBarMax;
        this.eventTitleSeekBarMax = titleSizeSeekBarMax;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (other instanceof ProgressRangeEvent) {
            if (dateTextSeekBarMax == ((ProgressRangeEvent)other).dateTextSeekBarMax
                    && eventTitleSeekBarMax == ((ProgressRangeEvent)other).eventTitleSeekBarMax)
                return true;
        }
        return false;
    }

    /**
     * The two constants add the same amount to every hash, so hashes differ only through the two
     * fields. For example, 10 and 20 give ((10 * 31 + 20) * 31 + 50) * 31 + 120 = 318800.
     */
    @Override
    public final int hashCode() {
        // The blur and threshold maxima are fixed at 50 and 120
        return ((this.dateTextSeekBarMax * 31 + this.eventTitleSeekBarMax) * 31 + 50) * 31 + 120;
    }

    @Override
    public final String toString() {
        return new StringBuilder("UpdateSeekBarMaxValues(dateTextSeekBarMax=").append(dateTextSeekBarMax).append(", eventTitleSeekBarMax=").append(eventTitleSeekBarMax).append(", blurSeekBarMax=50, thresholdSeekBarMax=120)").toString();
    }
}
