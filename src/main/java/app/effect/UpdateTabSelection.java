/*
 * Side effect holding one int tab index with no getter. equals compares the index and hashCode
 * returns it unchanged. No range check is made, so any int is stored as given.
 */
package app.effect;

public final class UpdateTabSelection implements SideEffect {
    public final int index;

    public UpdateTabSelection(int index) {
        this.index = index;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UpdateTabSelection)) return false;

        final UpdateTabSelection that = (UpdateTabSelection) o;

        return this.index == that.index;
    }

    @Override
    public int hashCode() {
        return index;
    }

    @Override
    public String toString() {
        return "UpdateTabSelection(" +
                "index=" + index +
                ')';
    }
}
