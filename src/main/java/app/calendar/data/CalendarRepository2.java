/*
 * Answers event-instance queries by day range or by time range. It runs each query object on the
 * IO dispatcher through withContext and turns the returned cursor into a list with readCursor. The
 * formatter used while reading comes from one lazily resolved dependency that all reads share.
 */
package app.calendar.data;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import app.calendar2.EventStore;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class CalendarRepository2 implements EventStore, KoinComponent {
  public final Context context;
  public final Object koinLazy;

  public CalendarRepository2(Context context) {
    this.context = context;
    LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
    this.koinLazy = LazyKt.lazy(mode, new KoinResolver(this, 8));
  }

  /**
   * Returns null for a null cursor or when reading throws an Exception; otherwise it reads every
   * row with the lazily resolved EventFormatter and closes the cursor before returning.
   */
  public final ArrayList readCursor(Cursor cursor) {
    try {
      if (cursor == null) {
        return null;
      } else {
        ArrayList list;
        try {
          list = Projections.readEventInstances(cursor, (EventFormatter) ((Lazy) this.koinLazy).getValue());
        } catch (Throwable t) {
          try {
            throw t;
          } finally {
            kotlin.io.CloseableKt.closeFinally(cursor, t);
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
  public final Object queryInstancesByDay(int startDay, int endDay, boolean hideDeclined, String filter, Continuation continuation) {
    // The null continuation only marks a template; withContext builds the running copy through
    // create with its own continuation.
    return BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), new InstancesByDayQuery(this, startDay, endDay, hideDeclined, filter, null), continuation);
  }

  @Override
  public final Object queryInstancesByTime(long startWallMs, long endWallMs, boolean hideDeclined, String filter, Continuation continuation) {
    return BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), new InstancesInRangeQuery(this, startWallMs, endWallMs, hideDeclined, filter, null), continuation);
  }

  @Override
  public final Koin getKoin() {
    return org.koin.mp.KoinPlatformTools.INSTANCE.defaultContext().get();
  }
}
