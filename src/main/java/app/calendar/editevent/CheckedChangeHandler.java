package app.calendar.editevent;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import app.calendar.data.EventModel;
import checkable.CheckedStateListener;
import selection.ChipSelectionGroup;
import wrapper.DelegatingCallbacks;

/**
 * kind 0 handles the editor's all-day switch. Any other kind treats owner as a Chip.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;

    public CheckedChangeHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                EventEditor eventEditor = (EventEditor) this.owner;
                // The model is updated before setAllDay, so the layout change sees the new value.
                eventEditor.eventState.update(
                        EventModel.copyWith$default(eventEditor.getEventModel(), 0L, null, 0L, null, 0L, 0L, 0L, 0L,
                                false, isChecked, null, null, null, null, 0, 0, 0, 0, null, null, null, 0, 0, null,
                                null, false, false, 0, 0, null, 0, false, false, 0, null, null, null, 0, null, null,
                                null, null, null, false, null, 0, null, -513, 8388607));
                eventEditor.setAllDay(isChecked);
                // Reminders reload only after edits. A failed reload is ignored and the all-day
                // change stays applied.
                if (eventEditor.dirty) {
                    try {
                        eventEditor.reloadReminders(isChecked);
                    } catch (Exception unused) {
                    }
                }
                return;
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
