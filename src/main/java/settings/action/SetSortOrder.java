package settings.action;

import java.util.Objects;

/**
 * Value object for the wizard's event sort order: null stands for the default order, otherwise it
 * holds the calendar priority string that orders events by calendar. Equality and hash use that
 * string alone.
 */
public final class SetSortOrder implements SettingsAction {
    public final String sortOrder;

    public SetSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SetSortOrder))
            return false;
        return Objects.equals(sortOrder, ((SetSortOrder)other).sortOrder);
    }

    @Override
    public final int hashCode() {
        return sortOrder == null ? 0 : sortOrder.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("SetSortOrder(sortOrder=").append(sortOrder).append(')').toString();
    }
}
