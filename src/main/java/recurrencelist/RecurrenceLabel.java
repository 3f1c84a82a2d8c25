package recurrencelist;

import java.util.Objects;

/**
 * One choice of the editor's repeat button: the text shown and the RRULE it stands for (null for
 * "does not repeat"). Two choices are equal when their rules are, so a rule is found among the
 * choices whatever its text.
 */
public final class RecurrenceLabel {
    public String label;
    public String rrule;

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RecurrenceLabel && Objects.equals(rrule, ((RecurrenceLabel) obj).rrule);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(rrule);
    }

    @Override
    public String toString() {
        return label;
    }
}
