/*
 * Handles CalendarPriorityDialog buttons by marking the dialog confirmed and submitting a value to
 * its EventSink. Mode 0 submits all preview rows joined by commas, mode 1 submits the dialog's
 * accountKey, and any other mode submits null. confirmed is set before the callback check, so it
 * becomes true even when no EventSink is attached.
 */
package app.calendar.selector;

import android.content.DialogInterface;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import mapping.ItemMapper;

public final class SelectionClickListener
        implements DialogInterface.OnClickListener {
    public final CalendarPriorityDialog fragment;
    public final int mode;

    public SelectionClickListener(CalendarPriorityDialog calendarPriorityDialog, int n) {
        this.mode = n;
        this.fragment = calendarPriorityDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.mode) {
            case 0:
                {
                    CalendarPriorityDialog calendarPriorityDialog = this.fragment;
                    calendarPriorityDialog.confirmed = true;
                    EventSink eventSink = calendarPriorityDialog.callback;
                    if (eventSink != null) {
                        CalendarPreviewAdapter calendarPreviewAdapter2 = calendarPriorityDialog.adapter;
                        if (calendarPreviewAdapter2 != null) {
                            // Every row of the preview adapter is joined, in its current order,
                            // with each row turned into text by ItemMapper(4). A limit of -1 turns
                            // off the "..." truncation.
                            eventSink.submit(
                                    CollectionsKt.joinToString(
                                            calendarPreviewAdapter2.rows, ",", "", "", -1, "...", new ItemMapper(4)));
                            return;
                        } else {
                            // A null adapter throws an uninitialized-property exception naming
                            // "adapter"; the throw null after it is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                    }
                    break;
                }
            case 1:
                {
                    CalendarPriorityDialog calendarPriorityDialog = this.fragment;
                    calendarPriorityDialog.confirmed = true;
                    EventSink eventSink = calendarPriorityDialog.callback;
                    if (eventSink != null) {
                        // accountKey is submitted as it is, including when it is null.
                        eventSink.submit(calendarPriorityDialog.accountKey);
                        return;
                    }
                    break;
                }
            default:
                {
                    CalendarPriorityDialog calendarPriorityDialog2 = this.fragment;
                    calendarPriorityDialog2.confirmed = true;
                    EventSink eventSink = calendarPriorityDialog2.callback;
                    if (eventSink != null) {
                        eventSink.submit(null);
                        return;
                    }
                }
        }
    }
}
