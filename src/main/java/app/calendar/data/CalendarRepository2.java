package app.calendar.data;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import app.calendar2.EventStore;
import app.di.KoinHolder;
import app.util.AppUtils;
import app.widget.InstancesContinuation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

/**
 * Event store backed by the system calendar provider; each query runs inside withContext on the
 * dispatcher it is given.
 */
public final class CalendarRepository2 implements EventStore, KoinComponent {
  public final Context context;
  public final Object koinLazy;

  public CalendarRepository2(Context context) {
    this.context = context;
    LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
    // Slot 8 resolves the formatter used by readCursor; SYNCHRONIZED makes concurrent first reads
    // share one instance.
    this.koinLazy = LazyKt.lazy(mode, new KoinResolver(this, 8));
  }

  /**
   * Turns a cursor into an event list and always closes it; a null cursor or any exception gives
   * null.
   */
  public final ArrayList readCursor(Cursor cursor) {
    try {
      if (cursor == null) {
        return null;
      } else {
        ArrayList list;
        try {
          list = AppUtils.readEventInstances(cursor, (EventFormatter) ((Lazy) this.koinLazy).getValue());
        } catch (Throwable t) {
          try {
            throw t;
          } finally {
            // Closes the cursor while the original throwable keeps propagating, so a close error
            // cannot hide it.
            AppUtils.closeSafely(cursor, t);
          }
        }

        cursor.close();
        return list;
      }
    } catch (Exception e) {
      return null;
    }
  }

  @Override
  public final Object getInstancesByDay(int startDay, int endDay, boolean hideDeclined, String filter, InstancesContinuation continuation) {
    return BuildersKt.withContext(H6.G_2.b, new InstancesByDayQuery(this, startDay, endDay, hideDeclined, filter, null), continuation);
  }

  @Override
  public final Object getInstancesInRange(long startWallMs, long endWallMs, boolean hideDeclined, String filter, Continuation continuation) {
    return BuildersKt.withContext(H6.G_2.b, new InstancesInRangeQuery(this, startWallMs, endWallMs, hideDeclined, filter, null), continuation);
  }

  @Override
  public final Koin getKoin() {
    return KoinHolder.getKoin();
  }
}
