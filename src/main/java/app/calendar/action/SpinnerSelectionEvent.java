/*
 * Immutable event carrying one int spinner index. Its toString label is
 * UpdateWidgetSizeSpinnerSelection.
 */
package app.calendar.action;

public final class SpinnerSelectionEvent implements SettingsEvent {
    public final int spinnerIndex;

    public SpinnerSelectionEvent(int spinnerIndex) {
        this.spinnerIndex = spinnerIndex;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SpinnerSelectionEvent))
            return false;
        return (spinnerIndex == ((SpinnerSelectionEvent)other).spinnerIndex);
    }

    @Override
    public final int hashCode() {
        // The index is the hash. Equal indexes therefore always hash alike, which keeps hashCode
        // in line with equals.
        return spinnerIndex;
    }

    @Override
    public final String toString() {
        return new StringBuilder("UpdateWidgetSizeSpinnerSelection(index=").append(spinnerIndex).append(')').toString();
    }
}
