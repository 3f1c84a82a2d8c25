package app.handlers;

import androidx.preference.Preference;

/**
 * Change listener of settings rows. Kinds 7 (agenda text sizes) and 8 (day and week event text
 * size) are seek bars and show the new value as the summary. Kind 9 (hide declined events) only
 * lets the switch store its value; the calendar screens read it again when they resume. The value
 * is always accepted.
 */
public final class ChangeHandler implements Preference.OnPreferenceChangeListener {
    public final int kind;

    public ChangeHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        switch (kind) {
            case 7:
            case 8:
                preference.setSummary(String.valueOf(newValue));
                return true;
            case 9:
                return true;
            default:
                throw new IllegalArgumentException("unknown change handler kind " + kind);
        }
    }
}
