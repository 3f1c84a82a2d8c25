/*
 * Handles the OK button of the event delete dialogs, with action choosing the path. Action 0 marks
 * the deletion confirmed, then either cancels or deletes the controller's single event on the IO
 * dispatcher, and finally runs onFinished and may finish the activity. Any other action marks
 * confirmation and hands the work to DeleteRecurringEventCoroutine in the controller's lazily
 * built scope.
 */
package app.calendar.event;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.CalendarContract;

import app.calendar2.EventRecord;

public final class EventActionClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final EventEditor owner;

    public EventActionClickListener(EventEditor owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                final Object scope = owner.scopeLazy;

                // Raised first, before any coroutine is launched; with no saveCallback this step
                // is skipped.
                if (owner.saveCallback != null) {
                    owner.saveCallback.deleteConfirmed = true;
                }

                String originalSyncId = owner.event != null ? owner.event.originalSyncId : null;

                // An empty originalSyncId is handled like a missing one and takes the plain delete
                // path.
                if (originalSyncId != null && originalSyncId.length() != 0) {
                    // 2. 带原始同步 ID 的事件：把事件状态改为已取消
                    EventRecord eventRecord = owner.event;

                    if (eventRecord != null) {
                        ContentValues values = new ContentValues();
                        // Only the status column is written, so the row stays in the provider with
                        // its other fields unchanged.
                        values.put(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CANCELED);

                        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventRecord.eventId);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri, "withAppendedId(...)");
                        kotlinx.coroutines.BuildersKt.launch(((kotlinx.coroutines.CoroutineScope) ((kotlin.Lazy) scope).getValue()),
                                kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new UpdateEventCoroutine(owner, uri, values, null)
                        );
                    }
                } else {
                    // 1. 普通事件
                    EventRecord eventRecord = owner.event;
                    if (eventRecord != null) {
                        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventRecord.eventId);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri, "withAppendedId(...)");
                        kotlinx.coroutines.BuildersKt.launch(
                                ((kotlinx.coroutines.CoroutineScope) ((kotlin.Lazy) scope).getValue()),
                                kotlinx.coroutines.Dispatchers.getIO(),
                                kotlinx.coroutines.CoroutineStart.DEFAULT,
                                new DeleteEventsCoroutine(owner, uri, null, null, null)
                        );
                    }
                }

                // launch returns without waiting, so onFinished and finish run while the update or
                // delete may still be in progress; they also run when the controller has no event
                // and nothing was written.
                Runnable runnable = owner.onFinished;

                if (runnable != null) {
                    runnable.run();
                }

                if (owner.finishActivity) {
                    Activity activity = owner.activity;

                    if (activity != null) {
                        activity.finish();
                    }
                }
                return;
            }
            default: {
                if (owner.saveCallback != null) {
                    owner.saveCallback.deleteConfirmed = true;
                }

                // EmptyCoroutineContext adds nothing, so this coroutine runs on whatever
                // dispatcher the scope carries, unlike the IO dispatch above; this path does not
                // run onFinished or finish the activity.
                kotlinx.coroutines.BuildersKt.launch(
                        ((kotlinx.coroutines.CoroutineScope) ((kotlin.Lazy) owner.scopeLazy).getValue()),
                        kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new DeleteRecurringEventCoroutine(owner, null)
                );
                return;
            }
        }
    }
}
