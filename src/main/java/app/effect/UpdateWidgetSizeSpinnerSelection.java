/*
 * Side effect holding one int spinner index, exposed only as a public final field. equals compares
 * the index, hashCode returns it as is, and the value is stored without any range check.
 */
package app.effect;

public final class UpdateWidgetSizeSpinnerSelection implements SideEffect {
    public final int index;

    public UpdateWidgetSizeSpinnerSelection(int index) {
        this.index = index;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UpdateWidgetSizeSpinnerSelection)) return false;

        final UpdateWidgetSizeSpinnerSelection that = (UpdateWidgetSizeSpinnerSelection) o;

        return this.index == that.index;
    }

    @Override
    public int hashCode() {
        return index;
    }

    @Override
    public String toString() {
        return "UpdateWidgetSizeSpinnerSelection(" +
                "index=" + index +
                ')';
    }
}
