/*
 * Builds a CalendarContract.Instances URI with the range appended as two path ids, queries it
 * through the repository's content resolver with the shared filter selection, and turns the cursor
 * into a list with the repository's readCursor. create copies the captured arguments into a new
 * instance for each start, and invoke runs that copy's body at once.
 */
package app.calendar.data;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;

import app.permission.PermissionHelper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that loads the event instances overlapping begin..end (milliseconds) from the
 * calendar provider; the result is a list, or null when permission is missing or any step throws.
 * It is the time-range twin of InstancesByDayQuery and sorts the same way.
 */
public final class InstancesInRangeQuery extends SuspendLambda implements Function2<Object, Object, Object> {
  public final CalendarRepository2 repository;
  public final long begin;
  public final long end;
  public final boolean hideDeclined;
  public final String filter;

  public InstancesInRangeQuery(CalendarRepository2 repository, long begin, long end, boolean hideDeclined, String filter, Continuation continuation) {
    super(2, continuation);
    this.repository = repository;
    this.begin = begin;
    this.end = end;
    this.hideDeclined = hideDeclined;
    this.filter = filter;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new InstancesInRangeQuery(this.repository, this.begin, this.end, this.hideDeclined, this.filter, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((InstancesInRangeQuery)create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Rethrows a failed resume value; the body has no suspension point, so it runs in one step.
    kotlin.ResultKt.throwOnFailure(obj);
    try {
      // Checked before any query, so without permission the provider is never touched.
      if (!PermissionHelper.hasPermission()) {
        return null;
      }
      Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
      // Instances needs begin then end as path segments: begin 1000, end 2000 gives
      // .../instances/when/1000/2000.
      ContentUris.appendId(builder, this.begin);
      ContentUris.appendId(builder, this.end);
      // Sorted by earlier start, then for equal starts the longer event first, then by title.
      ArrayList list = this.repository.readCursor(this.repository.context.getContentResolver().query(builder.build(),
          Projections.INSTANCES, CalendarRepository.buildSelection(this.filter, this.hideDeclined),
          CalendarRepository.selectionArgs(this.filter), "begin ASC, end DESC, title ASC"));
      return list;
    } catch (Exception e) {
      return null;
    }
  }
}
