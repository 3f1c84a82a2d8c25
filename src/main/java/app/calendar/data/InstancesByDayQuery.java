/*
 * Queries the event instances that fall in a range of days through the platform instances-by-day
 * URI and returns them as a list read by CalendarRepository2.readCursor.
 * CalendarRepository2.queryInstancesByDay runs it on the IO dispatcher. create copies the captured
 * range, flags and filter, and invokeSuspend does the query in one pass. The result is null when
 * permission is missing, when the cursor is null, or when any Exception is thrown.
 */
package app.calendar.data;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;

import app.permission.PermissionHelper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InstancesByDayQuery extends SuspendLambda implements Function2<Object, Object, Object> {
  public final String filter;
  public final boolean hideDeclined;
  public final int startDay;
  public final int endDay;
  public final CalendarRepository2 repository;

  public InstancesByDayQuery(CalendarRepository2 repository, int startDay, int endDay, boolean hideDeclined, String filter, Continuation continuation) {
    super(2, continuation);
    this.repository = repository;
    this.startDay = startDay;
    this.endDay = endDay;
    this.hideDeclined = hideDeclined;
    this.filter = filter;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new InstancesByDayQuery(this.repository, this.startDay, this.endDay, this.hideDeclined, this.filter, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((InstancesByDayQuery)create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    kotlin.ResultKt.throwOnFailure(obj);
    // Copies the captured values into locals; the content resolver comes from the repository's
    // context, not from a CalendarProvider.
    CalendarRepository2 repository = this.repository;
    Context ctx = repository.context;
    int startDay = this.startDay;
    int endDay = this.endDay;
    boolean hideDeclined = this.hideDeclined;
    String filter = this.filter;

    ArrayList arrayList;
    try {
      if (PermissionHelper.hasPermission()) {
        Uri.Builder builder = CalendarContract.Instances.CONTENT_BY_DAY_URI.buildUpon();
        // Both day numbers are appended as path segments, start first and then end, so days 100
        // and 106 give the by-day URI followed by "/100/106".
        ContentUris.appendId(builder, (long)startDay);
        ContentUris.appendId(builder, (long)endDay);
        ContentResolver contentResolver = ctx.getContentResolver();
        Uri uri = builder.build();
        // Selection text and arguments both derive from filter, and the selection also from
        // hideDeclined. Rows sort by begin ascending, then end descending, then title, so two
        // instances beginning at 9:00 and ending at 10:00 and 11:00 list the 11:00 one first.
        arrayList = repository.readCursor(contentResolver.query(uri, Projections.INSTANCES, CalendarRepository.buildSelection(filter, hideDeclined), CalendarRepository.selectionArgs(filter), "begin ASC, end DESC, title ASC"));
      } else {
        arrayList = null;
      }
    } catch (Exception e) {
      arrayList = null;
    }

    return arrayList;
  }
}
