/*
 * Reacts to a compound button's checked state. Kind 0 pushes an all-day change into the event
 * editor: first the model copy, then the editor's own all-day state, then, only while editing, the
 * reminders.
 */
package app.calendar.editevent;

import android.widget.CompoundButton;

import app.calendar.data.EventModel;

/**
 * kind 0 handles the editor's all-day switch.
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
                // Only isChecked is a real value in this call. Under Kotlin's copyWith$default
                // convention, the other arguments are placeholders that are filled from the
                // current model.
                eventEditor.eventState.update(
                        EventModel.copyWith$default(eventEditor.getEventModel(), 0L, null, 0L, null, 0L, 0L, 0L, 0L,
                                false, isChecked, null, null, null, null, 0, 0, 0, 0, null, null, null, 0, 0, null,
                                null, false, false, 0, 0, null, 0, false, false, 0, null, null, null, 0, null, null,
                                null, null, null, false, null, 0, null, -513, 8388607));
                eventEditor.setAllDay(isChecked);
                // Reminders are reloaded only in edit mode. Any exception from reloadReminders is
                // swallowed, so the switch still toggles.
                if (eventEditor.editing) {
                    try {
                        eventEditor.reloadReminders(isChecked);
                    } catch (Exception unused) {
                    }
                }
                return;
            // Any other kind is Material's Chip internals (its group's checked state), which no
            // class in the build creates: kept verbatim in CheckedChangeHandlerLibraryInternals.
            default:
                throw new UnsupportedOperationException("CheckedChangeHandler kind " + kind);
        }
    }
}
