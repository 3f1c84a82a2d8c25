/*
 * Stateless settings event with no fields, so every instance equals every other and all share one
 * hash and one text form.
 */
package app.calendar.action;

public final class AdLoadEvent implements SettingsEvent {
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AdLoadEvent)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // The constant false term makes the hash always 31*0+1237 = 1237.
        result = 31 * result + (false ? 1231 : 1237);

        return result;
    }

    @Override
    public String toString() {
        return "RegisterDispatcherCallback(" +
                "enabled=false)";
    }
}
