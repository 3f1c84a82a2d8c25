/*
 * Applies the time zone picked in the zone picker to the event editor. The editor's zone is set
 * first, then the model is copied with the editor's effective zone, and the date and time views
 * are redrawn last.
 */
package app.calendar.editevent;

import app.calendar.data.EventModel;
import image.DeleteListener;
import kotlin.jvm.internal.Intrinsics;
import timezone.TimeZoneInfo;
import timezone.TimeZoneListener;

public final class TimeZoneChangeHandler implements DeleteListener, TimeZoneListener {
    public final EventEditor owner;

    public TimeZoneChangeHandler(EventEditor eventEditor) {
        this.owner = eventEditor;
    }

    @Override
    public void onTimeZoneSelected(TimeZoneInfo timeZoneChoice) {
        String mTzId = timeZoneChoice.id;
        // A null id fails here before the editor is changed.
        Intrinsics.checkNotNullExpressionValue(mTzId, "mTzId");
        EventEditor eventEditor = this.owner;
        eventEditor.setTimeZone(mTzId);
        // The copy stores getEffectiveTimeZone, read after setTimeZone, rather than mTzId itself.
        // Its other arguments are placeholders under the copyWith$default convention.
        eventEditor.eventState.update(
                EventModel.copyWith$default(eventEditor.getEventModel(), 0L, null, 0L, null, 0L, 0L, 0L, 0L, false,
                        false, null, null, null, null, 0, 0, 0, 0, eventEditor.getEffectiveTimeZone(), null, null, 0,
                        0, null, null, false, false, 0, 0, null, 0, false, false, 0, null, null, null, 0, null, null,
                        null, null, null, false, null, 0, null, -262145, 8388607));
        eventEditor.updateDateTimeViews();
    }
}
