/*
 * Reads the reminders of one event into a sorted list of ReminderEntry values. Unlike the other
 * queries here it never returns null: missing permission, a null cursor and any Exception each
 * yield a new empty list. create copies the event id and provider for a new continuation, invoke
 * runs that copy, and invokeSuspend completes without suspending.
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

public final class RemindersQuery extends SuspendLambda implements Function2<Object, Object, Object> {
  public final long eventId;
  public final CalendarProvider provider;

  public RemindersQuery(long eventId, CalendarProvider provider, Continuation continuation) {
    super(2, continuation);
    this.eventId = eventId;
    this.provider = provider;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new RemindersQuery(this.eventId, this.provider, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((RemindersQuery)create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    kotlin.ResultKt.throwOnFailure(obj);
    if (!PermissionHelper.hasPermission()) {
      return new ArrayList<>();
    } else {
      try{
        Uri uri = CalendarContract.Reminders.CONTENT_URI;
        String[] selectionArgs = new String[]{String.valueOf(this.eventId)};
        // Selects every reminder row whose event_id equals the given id, bound as a string
        // argument.
        Cursor cursor = provider.contentResolver.query(uri, Projections.REMINDERS, "event_id =?", selectionArgs, null);
        if (cursor == null) {
          return new ArrayList<>();
        } else {
          ArrayList<ReminderEntry> arrayList;
            try {
              ArrayList<ReminderEntry> reminders = new ArrayList<>();

              // Walks every row from the start; an empty cursor leaves the list empty.
              while (cursor.moveToNext()) {
                // Columns are read by position, so reading index 1 as minutes and 2 as method
                // depends on the column order of Projections.REMINDERS.
                int minutes = cursor.getInt(1);
                int method = cursor.getInt(2);
                reminders.add(new ReminderEntry(minutes, method));
              }

              // Sorts the list in place into ReminderEntry order before it is returned.
              kotlin.collections.CollectionsKt.sort(reminders);
              arrayList = reminders;
            } catch (Throwable t) {
              // Closes the cursor and rethrows; an Exception then reaches the outer catch and an
              // empty list is returned.
              try {
                throw t;
              } finally {
                kotlin.io.CloseableKt.closeFinally(cursor, t);
              }
            }

            cursor.close();

          return arrayList;
        }
      } catch (Exception e) {
        return new ArrayList<>();
      }
    }

  }
}
