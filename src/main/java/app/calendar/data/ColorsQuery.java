/*
 * Reads calendar colors from the content resolver and folds them into a SyncResult with
 * Projections.buildColorMap. It returns null when permission is missing, when no cursor comes
 * back, or when an Exception is thrown. create copies the captured provider, invoke runs the copy,
 * and invokeSuspend finishes without suspending.
 */
package app.calendar.data;

import android.database.Cursor;
import android.provider.CalendarContract;

import app.calendar2.ColorResolver;
import app.calendar2.SyncResult;
import app.permission.PermissionHelper;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ColorsQuery extends SuspendLambda implements Function2<Object, Object, Object> {
  public final CalendarProvider provider;

  public ColorsQuery(CalendarProvider provider, Continuation continuation) {
    super(2, continuation);
    this.provider = provider;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new ColorsQuery(this.provider, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((ColorsQuery)this.create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    kotlin.ResultKt.throwOnFailure(obj);

    if (PermissionHelper.hasPermission()) {
      try {
        // Only rows whose color_type equals 1 are read, with no selection arguments and no sort
        // order.
        Cursor cursor = this.provider.contentResolver.query(CalendarContract.Colors.CONTENT_URI, Projections.COLORS, "color_type=1", (String[])null, (String)null);
        if (cursor == null) {
          return null;
        }

        SyncResult colors;
          try {
            // Both lazies are resolved here, after the cursor is open, so a resolution failure
            // still closes the cursor before the Exception is swallowed. The account lazy is cast
            // to ColorResolver and the color lazy to ColorRepository.
            colors = Projections.buildColorMap(cursor, (ColorResolver)((Lazy)provider.accountSourceLazy).getValue(), (ColorRepository)((Lazy)provider.colorRepositoryLazy).getValue());
          } catch (Throwable t) {
            try {
              throw t;
            } finally {
              kotlin.io.CloseableKt.closeFinally(cursor, t);
            }
          }

          cursor.close();

        return colors;
      } catch (Exception e) {}
    }

    return null;
  }

}
