/*
 * Immutable set-action holding one boolean, indentByOriginalTime, with a getter; equality and the
 * hash depend on that flag only.
 */
package app.calendar.action;

public final class SetIndentByOriginalTime implements SetAction {
    public final boolean indentByOriginalTime;

    public SetIndentByOriginalTime(boolean indentByOriginalTime) {
        this.indentByOriginalTime = indentByOriginalTime;
    }

    public final boolean getIndentByOriginalTime() {
        return this.indentByOriginalTime;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SetIndentByOriginalTime)) return false;

        SetIndentByOriginalTime that = (SetIndentByOriginalTime) other;

        // Any two actions with the same flag are equal, so there are just two distinct values.
        if (this.indentByOriginalTime != that.indentByOriginalTime) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // The hash is 1231 for true and 1237 for false, matching Boolean.hashCode.
        result = 31 * result + (this.indentByOriginalTime ? 1231 : 1237);

        return result;
    }

    @Override
    public String toString() {
        // The text form is SetIndentByOriginalTime(indentByOriginalTime=true) or the same ending
        // in false.
        return "SetIndentByOriginalTime(" +
                "indentByOriginalTime=" + indentByOriginalTime + ')';
    }
}
