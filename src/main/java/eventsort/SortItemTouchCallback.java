/*
 * Drag-to-reorder callback shared by two lists, with the mode chosen by the constructor: 0 for the
 * sort order dialog's adapter and 1 for a calendar preview adapter. Both modes return the same
 * movement flags. On each move, both modes change the backing list first and then notify the
 * adapter. Mode 0 swaps the two positions, while mode 1 removes the dragged row and reinserts it
 * at the target. Swiping changes nothing in either mode.
 */
package eventsort;

import app.calendar.selector.CalendarPreviewAdapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.koin.core.component.KoinComponent;

import app.calendar2.DisplayCalendarItem;

import java.util.ArrayList;
import java.util.Collections;


import kotlin.jvm.internal.Intrinsics;

public final class SortItemTouchCallback extends ItemTouchHelper.Callback {

    public final int mode;
    /**
     * Cast back to the fragment or the adapter according to mode, so the two fields must always be
     * set together, as both constructors do.
     */
    public final KoinComponent host;

    public SortItemTouchCallback(SortOrderDialogFragment fragment) {
        super();
        this.mode = 0;
        this.host = fragment;
    }

    public SortItemTouchCallback(CalendarPreviewAdapter calendarPreviewAdapter) {
        super();
        this.mode = 1;
        Intrinsics.checkNotNullParameter(calendarPreviewAdapter, "adapter");
        this.host = calendarPreviewAdapter;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Both branches return the same flags, so the two lists allow the same gestures.
        switch (this.mode) {
            case 0:
                return 196611;
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                return 196611;
        }
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                // Swapping the two entries keeps the items list in the same order as the screen,
                // and the OK button later reads that order.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                SortOrderAdapter sortOrderAdapter = ((SortOrderDialogFragment) this.host).adapter;
                if (sortOrderAdapter == null) {
                    // Throws if a drag arrives before onCreateDialog has set the adapter.
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                Collections.swap(sortOrderAdapter.items, fromPosition, toPosition);
                sortOrderAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                CalendarPreviewAdapter calendarPreviewAdapter = (CalendarPreviewAdapter) this.host;
                int sourcePosition = viewHolder.getAdapterPosition();
                int targetPosition = target.getAdapterPosition();
                ArrayList arrayList = calendarPreviewAdapter.rows;
                // Removing and then inserting shifts the rows in between by one. For example,
                // moving row 0 to 2 in [A, B, C] gives [B, C, A].
                DisplayCalendarItem displayCalendarItem = (DisplayCalendarItem) arrayList.get(sourcePosition);
                arrayList.remove(sourcePosition);
                arrayList.add(targetPosition, displayCalendarItem);
                calendarPreviewAdapter.notifyItemMoved(sourcePosition, targetPosition);
                return true;
        }
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Every mode falls to default, so a swipe leaves both lists unchanged.
        switch (this.mode) {
            default:
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                return;
        }
    }
}
