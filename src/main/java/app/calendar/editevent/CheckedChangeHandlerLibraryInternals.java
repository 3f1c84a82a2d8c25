// The kind of CheckedChangeHandler.onCheckedChanged kept verbatim until its classes join the build:
// the default kind, Material's Chip internals (checkable.CheckedStateListener,
// selection.ChipSelectionGroup, Chip's listener fields). Excluded from the build
// (excluded-sources.txt): move it back into the switch of CheckedChangeHandler.java when it compiles.
package app.calendar.editevent;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import checkable.CheckedStateListener;
import selection.ChipSelectionGroup;
import wrapper.DelegatingCallbacks;

final class CheckedChangeHandlerLibraryInternals {
    public int kind;
    public Object owner;

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            default:
                Chip chip = (Chip) this.owner;
                CheckedStateListener delegate = chip.m;
                if (delegate != null) {
                    ChipSelectionGroup chipGroup =
                            (ChipSelectionGroup) ((DelegatingCallbacks) delegate).target;
                    // The group is told first, and it is notified only if the selection really
                    // changed. The chip's own listener is then called either way.
                    boolean changed =
                            isChecked
                                    ? chipGroup.check(chip)
                                    : chipGroup.uncheck(chip, chipGroup.selectionRequired);
                    if (changed) {
                        chipGroup.notifyCheckedChanged();
                    }
                }
                CompoundButton.OnCheckedChangeListener listener = chip.l;
                if (listener != null) {
                    listener.onCheckedChanged(compoundButton, isChecked);
                }
                return;
        }
    }
}
