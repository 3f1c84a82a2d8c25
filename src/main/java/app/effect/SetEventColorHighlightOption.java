/*
 * Carries one int highlight option for event colours as a SetSettingAction value, readable through
 * the final field or its getter.
 */
package app.effect;

public final class SetEventColorHighlightOption implements SetSettingAction {

    public final int eventColorHighlightOption;

    public SetEventColorHighlightOption(int eventColorHighlightOption) {
        this.eventColorHighlightOption = eventColorHighlightOption;
    }

    public final int getEventColorHighlightOption() {
        return eventColorHighlightOption;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetEventColorHighlightOption)) return false;

        SetEventColorHighlightOption other = (SetEventColorHighlightOption) o;
        return eventColorHighlightOption == other.eventColorHighlightOption;
    }

    @Override
    public final int hashCode() {
        // The hash is the option value itself, so equal options always share a hash and land in
        // the same hash bucket.
        return eventColorHighlightOption;
    }

    @Override
    public final String toString() {
        return "SetEventColorHighlightOption(eventColorHighlightOption=" + eventColorHighlightOption + ')';
    }

}
