package com.jalvivex.calendar.common.preferences;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import listeners.DismissListener;
import listeners.MaterialListItemListener;

/**
 * A list preference whose choice dialog uses MaterialAlertDialogBuilder instead of the default dialog.
 */
public class MaterialListPreference extends ListPreference {

    private Context context;

    public MaterialListPreference(Context context) {
        super(context);
        this.context = context;
    }

    public MaterialListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MaterialListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public MaterialListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    /**
     * Shows the entries in a single-choice dialog built with {@link MaterialAlertDialogBuilder}.
     */
    @Override
    protected void onClick() {
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setCancelable(true);
        builder.setTitle(getTitle());

        final String selectedItem = getValue();
        final CharSequence[] availableOptions = getEntries();
        // Returns -1 when the stored value matches no entry, leaving no item checked.
        int selectedIndex = findIndexOfValue(selectedItem);

        builder.setSingleChoiceItems(availableOptions, selectedIndex, new MaterialListItemListener(this))
                .setNegativeButton(context.getString(android.R.string.cancel), new DismissListener());
        builder.show();
    }

    /**
     * Called through {@link MaterialListItemListener} when a list item is selected in the
     * preference's dialog.
     *
     * This method sets the selected item on the preference and dismisses the dialog.
     */
    public static void handleItemClick(MaterialListPreference md3ListPreference, DialogInterface dialog, int which) {
        md3ListPreference.onItemSelected(dialog, which);
    }

    /**
     * Called through {@link DismissListener} when the cancel button is pressed.
     */
    public static void onDismissClick(DialogInterface dialog, int which) {
        dismissDialog(dialog, which);
    }

    /**
     * The value given to the change listener comes from the entry values, not the shown entries; a
     * veto leaves the stored value unchanged but still dismisses the dialog.
     */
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
