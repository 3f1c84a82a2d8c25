/*
 * Mirrors the check state of a multi-choice dialog into two caller-owned lists of ComponentName. A
 * checked row's component is added to selected and removed from unselected, and an unchecked row
 * does the reverse; the contains checks keep each list free of duplicates.
 */
package app.preferences;

import android.content.ComponentName;
import android.content.DialogInterface;

import app.calendar.async.WidgetInfo;

import java.util.ArrayList;

public final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    public final ArrayList entries;
    public final ArrayList selected;
    public final ArrayList unselected;

    public MultiChoiceListener(ArrayList entries, ArrayList selectedArray, ArrayList unselectedArray) {
        this.entries = entries;
        selected = selectedArray;
        unselected = unselectedArray;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // which is the row position, so entries must be in the same order as the dialog items.
        WidgetInfo entry = (WidgetInfo)entries.get(which);
        ComponentName getMethod = entry.componentName;

        if (isChecked) {
            if (!selected.contains(getMethod)) selected.add(getMethod);
            if (unselected.contains(getMethod)) unselected.remove(getMethod);
        }
        else {
            if (selected.contains(getMethod)) selected.remove(getMethod);
            if (!unselected.contains(getMethod)) unselected.add(getMethod);
        }
    }
}
