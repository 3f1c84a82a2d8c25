/*
 * Three callbacks for EditEventFragment, chosen by kind. Kind 0 receives a picked color index from
 * the color picker. Kind 1 receives the loaded calendar list and refreshes the original model's
 * ownership flag before populating calendars. Any other kind populates calendars only.
 */
package app.calendar.editevent;

import android.app.Activity;

import app.calendar.data.EventModel;
import app.calendar2.SyncResult;
import kotlin.Unit;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EditEventResultHandler implements Function1 {
    public final int kind;
    public final EditEventFragment fragment;

    public EditEventResultHandler(EditEventFragment editEventFragment, int i) {
        this.kind = i;
        this.fragment = editEventFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        EditEventFragment fragment = this.fragment;
        switch (i) {
            case 0:
                Integer num = (Integer) obj;
                int iIntValue = num.intValue();
                // Does nothing when the picked index equals the current one.
                if (fragment.getEventModel().getEventColorIndex() != iIntValue) {
                    fragment.getEventModel().getClass();
                    SyncResult syncResultJ2 = EventModel.getSyncResult();
                    Integer num2 = null;
                    if (syncResultJ2 != null) {
                        // Maps the picked index through the table that EditEventClickListener
                        // fills. Without a match the model is left alone, but the view color still
                        // changes.
                        num2 = (Integer) ((Map) syncResultJ2.lazyIndex.getValue()).get(num);
                    }
                    if (num2 != null) {
                        int i2 = num2.intValue();
                        // In Kotlin's copyWith$default mask a set bit keeps the default. -65537
                        // clears only bit 16, the slot holding i2, so only that field is replaced.
                        fragment.getEditEventViewModel().updateModel(EventModel.copyWith$default(fragment.getEventModel(), 0L, null, 0L, null, 0L, 0L, 0L, 0L, false, false, null, null, null, null, 0, 0, i2, 0, null, null, null, 0, 0, null, null, false, false, 0, 0, null, 0, false, false, 0, null, null, null, 0, null, null, null, null, null, false, null, 0, null, -65537, 8388607));
                    }
                    fragment.getEditEventView().setColor(iIntValue);
                }
                break;
            case 1:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "calendars");
                Activity activityX = fragment.getActivity();
                // Proceeds unless the activity is finishing, and also proceeds when getActivity()
                // is null.
                if (activityX == null || !activityX.isFinishing()) {
                    boolean z = java.util.Objects.equals(fragment.getEditEventViewModel().originalModel.getOwnerAccount(), fragment.getEditEventViewModel().currentOwnerId);
                    // -257 clears only bit 8, the slot holding z, so originalModel changes just
                    // that flag before populateCalendars runs.
                    fragment.getEditEventViewModel().originalModel = EventModel.copyWith$default(fragment.getEditEventViewModel().originalModel, 0L, null, 0L, null, 0L, 0L, 0L, 0L, z, false, null, null, null, null, 0, 0, 0, 0, null, null, null, 0, 0, null, null, false, false, 0, 0, null, 0, false, false, 0, null, null, null, 0, null, null, null, null, null, false, null, 0, null, -257, 8388607);
                    fragment.populateCalendars(list);
                }
                break;
            default:
                List list2 = (List) obj;
                Intrinsics.checkNotNullParameter(list2, "calendars");
                fragment.populateCalendars(list2);
                break;
        }
        return Unit.INSTANCE;
    }
}
