/*
 * Stateless SetAction exposed as a shared INSTANCE. Any two instances are equal, since equality
 * checks only the type.
 */
package app.calendar.action;

public final class LoadPresetMenuItemClick implements SetAction {
    public static final LoadPresetMenuItemClick INSTANCE = new LoadPresetMenuItemClick();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof LoadPresetMenuItemClick) && true;
    }

    public int hashCode() {
        // A fixed constant, which keeps the hash consistent with equals treating all instances as
        // one.
        return 599121226;
    }

    public String toString() {
        return "LoadPresetMenuItemClick";
    }
}
