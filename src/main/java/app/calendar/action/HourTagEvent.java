/*
 * Settings event holding one int scheme value; equality and the hash depend on that value alone.
 */
package app.calendar.action;

public final class HourTagEvent implements SettingsEvent {
    public final int scheme;

    public HourTagEvent(int scheme) {
        this.scheme = scheme;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HourTagEvent)) return false;

        HourTagEvent that = (HourTagEvent) other;

        if (this.scheme != that.scheme) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // The hash is scheme itself, e.g. scheme 2 gives 2.
        result = 31 * result + this.scheme;

        return result;
    }

    @Override
    public String toString() {
        // The text form is labelled SetSchemeSpinnerToDefault.
        return "SetSchemeSpinnerToDefault(" +
                "scheme=" + scheme + ')';
    }
}
