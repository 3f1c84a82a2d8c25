/*
 * A ListPreference whose entry values are integer strings but which stores them as ints:
 * persistString parses the string and calls persistInt, and getPersistedString reads the int and
 * formats it back. onClick replaces the stock dialog with a Material single-choice dialog. Each
 * entry value and default must parse as an int, or NumberFormatException is thrown.
 */
package com.jalvivex.core.shared.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class IntegerListPreference extends ListPreference {
    /**
     * Set by every constructor and used to build the dialog and read the cancel label.
     */
    public final Context context;

    @Override
    protected final String getPersistedString(String str) {
        // Null input is accepted only when getPersistedInt returns the same value for 0 and 1, which is taken as
        // proof a stored value exists; otherwise there is no default to fall back on.
        int value;
        if (str != null) {
            // The default string is parsed too; with default "15", a stored 30 returns "30" and
            // nothing stored returns "15".
            value = getPersistedInt(Integer.parseInt(str));
        } else if (getPersistedInt(0) == getPersistedInt(1)) {
            value = getPersistedInt(0);
        } else {
            throw new IllegalArgumentException("Cannot get an int without a default return value");
        }
        return String.valueOf(value);
    }

    @Override
    protected final void onClick() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.context);
        builder.setCancelable(true);
        builder.setTitle(getTitle());
        // findIndexOfValue gives -1 when the current value matches no entry, which leaves no item
        // checked.
        builder.setSingleChoiceItems(getEntries(), findIndexOfValue(getValue()), (dialog, which) -> {
            // The picked entry goes through the change listener like a normal list pick.
            String picked = getEntryValues()[which].toString();
            if (callChangeListener(picked)) setValue(picked);
            // The dialog closes even when the listener rejects the change.
            dialog.dismiss();
        });
        // Cancel, back and outside taps close the dialog without changing the value.
        builder.setNegativeButton(this.context.getString(android.R.string.cancel), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    @Override
    protected final boolean persistString(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        // "60" is stored as int 60; the result is false when the preference does not persist.
        return persistInt(Integer.parseInt(str));
    }

    /**
     * A null AttributeSet means no XML attributes are read, so entries and values must be set in
     * code before the dialog is shown.
     */
    public IntegerListPreference(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public IntegerListPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public IntegerListPreference(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public IntegerListPreference(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
