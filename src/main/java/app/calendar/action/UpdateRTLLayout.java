/*
 * Immutable settings event for a right-to-left layout update that carries two visibility ints. The
 * root and header directions are not stored. They show up only as the constant 3 in the hash and
 * the text form, so equality compares just the two visibility fields.
 */
package app.calendar.action;

public final class UpdateRTLLayout implements SettingsEvent {

    public final int ltrGroupVisibility;
    public final int ltrArrowsGroupVisibility;

    public UpdateRTLLayout(int ltrGroupVisibility, int ltrArrowsGroupVisibility) {
        this.ltrGroupVisibility = ltrGroupVisibility;
        this.ltrArrowsGroupVisibility = ltrArrowsGroupVisibility;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof UpdateRTLLayout)) return false;
        UpdateRTLLayout other = (UpdateRTLLayout) object;
        if (this.ltrGroupVisibility != other.ltrGroupVisibility) return false;
        return this.ltrArrowsGroupVisibility == other.ltrArrowsGroupVisibility;
    }

    /**
     * Worked example: ltrGroupVisibility 0 and ltrArrowsGroupVisibility 8 give (2976 + 0) * 31 + 8
     * = 92264.
     */
    @Override
    public int hashCode() {
        // Root and header layout directions are always 3; their share of the hash is folded into 2976.
        return (2976 + ltrGroupVisibility) * 31 + ltrArrowsGroupVisibility;
    }

    @Override
    public String toString() {
        // The two direction values are written as literals because the class holds no fields for
        // them.
        StringBuilder builder = new StringBuilder("UpdateRTLLayout(rootLayoutDirection=3, headerLayoutDirection=3, ltrGroupVisibility=");
        builder.append(ltrGroupVisibility);
        builder.append(", ltrArrowsGroupVisibility=");
        builder.append(ltrArrowsGroupVisibility);
        builder.append(')');
        return builder.toString();
    }
}
