/*
 * A list preference that stores its choice as an int rather than a string and offers the choices
 * in a Material single-choice dialog. Strings given to persistString are parsed to ints, and reads
 * turn the stored int back into a string, so entry values must be integer text. A picked item
 * reaches handleItemClick through IntegerListItemListener; the change listener is asked before the
 * value is set, and the dialog is then dismissed.
 */
package com.jalvivex.calendar.common.preferences;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import listeners.IntegerListItemListener;

public class IntegerListPreference extends ListPreference {

    /**
     * Kept for building the dialog and reading the cancel label.
     */
    private final Context context;

    public IntegerListPreference(Context context) {
        super(context);
        this.context = context;
    }

    public IntegerListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public IntegerListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public IntegerListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    @Override
    protected boolean persistString(String value) {
        // A non-numeric value throws NumberFormatException; "3" is stored as int 3.
        return persistInt(Integer.parseInt(value));
    }

    /**
     * The value is stored as an int, so it is read as an int and returned as a string.
     */
    @Override
    protected String getPersistedString(String key) {
        final int value;
        // The argument serves as the default, parsed as an int: "2" with nothing stored returns
        // "2".
        if (key != null) {
            value = getPersistedInt(Integer.parseInt(key));
        } else {
            // With a null default there is no int fallback, so two reads with different defaults
            // show whether a value is stored. If they differ, nothing is stored and it throws; if
            // they match, the stored value is used.
            if (getPersistedInt(0) != getPersistedInt(1)) {
                throw new IllegalArgumentException(
                        "Cannot get an int without a default return value");
            }

            value = getPersistedInt(0);
        }

        return Integer.toString(value);
    }

    /**
     * Shows the entries in a single-choice dialog built with {@link MaterialAlertDialogBuilder}.
     */
    @Override
    protected void onClick() {
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setCancelable(true);
        builder.setTitle(getTitle());

        final String key = getValue();
        final CharSequence[] contents = getEntries();
        // findIndexOfValue gives -1 when the current value matches no entry, leaving no item
        // checked.
        int checkedItem = findIndexOfValue(key);

        builder.setSingleChoiceItems(contents, checkedItem, new IntegerListItemListener(this))
                .setNegativeButton(context.getString(android.R.string.cancel),
                        (dialog, which) -> dismissDialog(dialog, which)
                );
        builder.show();
    }

    /**
     * Called through {@link IntegerListItemListener} when a list item is selected in the
     * preference's dialog.
     *
     * This method sets the selected item on the preference and dismisses the dialog.
     */
    public static void handleItemClick(IntegerListPreference md3ListPreference, DialogInterface dialog, int which) {
        md3ListPreference.onItemSelected(dialog, which);
    }

    private void onItemSelected(DialogInterface dialog, int which) {
        String value = getEntryValues()[which].toString();
        if (callChangeListener(value)) {
            setValueIndex(which);
        }
        dialog.dismiss();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
