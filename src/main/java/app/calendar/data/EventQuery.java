/*
 * Loads a single calendar event by id and maps it to an EventRecord. It returns null when
 * permission is missing, the cursor is null, the row count is not exactly one, or an Exception is
 * thrown. create copies the id and provider for a new continuation and invoke runs that copy; the
 * query completes inside invokeSuspend without suspending.
 */
package app.calendar.data;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import app.calendar2.EventRecord;
import app.permission.PermissionHelper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EventQuery extends SuspendLambda implements Function2<Object, Object, Object> {
  public final long eventId;
  public final CalendarProvider provider;

  public EventQuery(long eventId, CalendarProvider provider, Continuation continuation) {
    super(2, continuation);
    this.eventId = eventId;
    this.provider = provider;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new EventQuery(eventId, provider, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((EventQuery)create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    kotlin.ResultKt.throwOnFailure(obj);

    try {
      if (PermissionHelper.hasPermission()) {
        // The id is appended to the events URI, so event 7 queries that URI plus "/7", with no
        // extra selection.
        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, this.eventId);
        Cursor cursor = provider.contentResolver.query(uri, Projections.EVENT, null, null, null);
        if (cursor != null) {
          EventRecord record;

          try {
            // moveToFirst is false for an empty cursor, so zero rows give null; two or more rows
            // also give null rather than one of them.
            if (!cursor.moveToFirst() || cursor.getCount() != 1 || cursor.isClosed()) {
              record = null;
            } else {
              record = Projections.readEventRecord(cursor);
            }
          } catch (Throwable t) {
            // Closes the cursor and rethrows; an Exception then lands in the outer empty catch and
            // null is returned.
            try {
              throw t;
            } finally {
              kotlin.io.CloseableKt.closeFinally(cursor, t);
            }
          }

          cursor.close();
          return record;
        }
      }
    } catch (Exception e) {}

    return null;
  }
}
