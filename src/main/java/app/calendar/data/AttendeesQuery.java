/*
 * Looks up the attendees of one calendar event through the platform content resolver and returns
 * them as a list. It returns null when the calendar permission is missing, when no cursor comes
 * back, or when the query or the reading throws an Exception. create copies the captured event id
 * and provider into a fresh instance for a new continuation, invoke runs that copy, and
 * invokeSuspend does all the work in one pass without suspending.
 */
package app.calendar.data;

import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;

import app.permission.PermissionHelper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AttendeesQuery extends SuspendLambda implements Function2<Object, Object, Object> {
  public final long eventId;
  public final CalendarProvider provider;

  public AttendeesQuery(long eventId, CalendarProvider provider, Continuation continuation) {
    super(2, continuation);
    this.eventId = eventId;
    this.provider = provider;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new AttendeesQuery(this.eventId, this.provider, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((AttendeesQuery)create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    kotlin.ResultKt.throwOnFailure(obj);

    if (PermissionHelper.hasPermission()) {
      try {
        Uri uri = CalendarContract.Attendees.CONTENT_URI;
        String[] selectionArgs = new String[]{String.valueOf(this.eventId)};
        // Matches only rows of this event that have an attendee email, with the id bound as a
        // string argument, so event 42 queries with the argument "42".
        Cursor cursor = provider.contentResolver.query(uri, Projections.ATTENDEES, "event_id =? AND attendeeEmail IS NOT NULL", selectionArgs, null);
        if (cursor == null) {
          return null;
        }

        ArrayList arrayList;
          try {
            arrayList = Projections.readAttendees(cursor);
          } catch (Throwable t) {
            try {
              throw t;
            } finally {
              kotlin.io.CloseableKt.closeFinally(cursor, t);
            }
          }
          cursor.close();

        return arrayList;
      } catch (Exception e) {
        return null;
      }
    }

    return null;
  }
}
