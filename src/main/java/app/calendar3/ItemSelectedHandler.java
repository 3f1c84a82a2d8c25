/*
 * Reacts to spinner selections for several screens from one listener class, branching on kind and
 * casting target per branch. Kind 0 starts a holiday load for the selected calendar position in
 * the screen's lifecycle scope, kind 1 sets a sort direction, and kind 6 records the chosen
 * calendar and tints a color view. Kinds 2 to 5 and any other kind without its own case throw
 * UnsupportedOperationException. onNothingSelected changes no state for any kind.
 */
package app.calendar3;

import android.view.View;
import android.widget.AdapterView;

import app.calendar2.Calendar2;

import app.theme.EventColors;

import com.android.calendar.event.LongPressAddView;

import kotlin.jvm.internal.Intrinsics;

import sorting.SortCriteria;
import sorting.SortDirection;

import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import java.util.concurrent.CancellationException;

/**
 * Shared item-selected listener. kind picks the branch, and target is cast to the type that branch
 * expects. Any unlisted kind is treated as a DropDownPreference (kept in ItemSelectedHandlerLibraryInternals).
 */
public final class ItemSelectedHandler implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;
    /**
     * The last job started by kind 0 on this handler; it is replaced on each selection but never
     * cleared, and it can cancel only loads that this same handler started.
     */
    private Job holidayJob;

    public ItemSelectedHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch (kind) {
            // Kinds whose classes are not in the build stay in ItemSelectedHandlerLibraryInternals.
            case 2: case 3: case 4: case 5:
                throw new UnsupportedOperationException("ItemSelectedHandler kind " + kind + " is not built");
            case 0: {
                HolidayScreen screen = (HolidayScreen) target;
                // Each selection launches a new HolidayLoadContinuation for that position. A load
                // that is still running for an earlier selection is cancelled first.
                if (holidayJob != null) {
                    holidayJob.cancel((CancellationException) null);
                }
                // The job runs in the screen's lifecycle scope, so it is also cancelled when that
                // lifecycle ends; position is handed to loadHolidays unchanged.
                holidayJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(screen), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> HolidayLoadContinuationKt.loadHolidays(screen, position, continuation));
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                SortCriteria host = (SortCriteria) target;
                // Position 0 means ascending and every other position descending; position 2, for
                // example, gives DESCENDING.
                SortDirection order = position == 0 ? SortDirection.ASCENDING : SortDirection.DESCENDING;
                host.direction = order;
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(view, "view");
                LongPressAddView view2 = (LongPressAddView) target;
                List calendarList = view2.calendarList;
                Intrinsics.checkNotNull(calendarList);
                // position indexes calendarList directly, so the list must match the spinner's
                // entries; the id is stored as text, so 42 becomes "42".
                Calendar2 calendar = (Calendar2) calendarList.get(position);
                view2.selectedCalendarId = String.valueOf(calendar.id);
                View mColorView = view2.colorView;
                // The color is applied only when a color view exists; the selected id is saved
                // either way.
                if (mColorView != null) {
                    mColorView.setBackgroundColor(((EventColors) LongPressAddView.getColorResolver(view2)).getColor(calendar.color));
                    return;
                }
                return;
            }
            default:
                throw new UnsupportedOperationException("ItemSelectedHandler kind " + kind + " is not built");
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        switch (kind) {
            case 0:
                return;
            case 1:
                // Only kind 1 checks its argument and throws on a null parent; no kind changes any
                // state when the selection clears.
                Intrinsics.checkNotNullParameter(parent, "parent");
                return;
            default:
                return;
        }
    }
}
