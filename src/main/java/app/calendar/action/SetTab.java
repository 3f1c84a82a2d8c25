/*
 * Immutable SetAction carrying an int tab index, compared by value. The int is its own hash, and
 * getTab returns the same value as the field.
 */
package app.calendar.action;

public final class SetTab implements SetAction {
    public final int tab;

    public SetTab(int tab) {
        this.tab = tab;
    }

    public int hashCode() {
        return Integer.hashCode(this.tab);
    }

    public String toString() {
        return new StringBuilder("SetTab(tab=").append(this.tab).append(')').toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SetTab) && this.tab == ((SetTab) obj).tab;
    }

    public final int getTab() {
        return this.tab;
    }
}
