package app.handlers;

import androidx.preference.Preference;

/**
 * Change listener of the settings seek bars. Kinds 7 (agenda text sizes) and 8 (day and week
 * event text size) show the new value as the summary; the value is always accepted, so the seek
 * bar then stores it.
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
            default:
                throw new IllegalArgumentException("unknown change handler kind " + kind);
        }
    }
}
