/*
 * Side effect carrying one int selection with no getter. Instances are equal exactly when their
 * selections match, hashCode is the selection itself, and toString prints it as
 * UpdateWordWrapSpinnerSelection(selection=N).
 */
package app.effect;

public final class UpdateWordWrapSpinnerSelection implements SideEffect {
    public final int selection;

    public UpdateWordWrapSpinnerSelection(int selection) {
        this.selection = selection;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UpdateWordWrapSpinnerSelection)) return false;

        final UpdateWordWrapSpinnerSelection that = (UpdateWordWrapSpinnerSelection) o;

        return this.selection == that.selection;
    }

    @Override
    public int hashCode() {
        return selection;
    }

    @Override
    public String toString() {
        return "UpdateWordWrapSpinnerSelection(" +
                "selection=" + selection +
                ')';
    }
}
