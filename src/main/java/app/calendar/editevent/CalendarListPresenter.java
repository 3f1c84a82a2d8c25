/*
 * Splits a recurring event at a given instant. The original series is rewritten to end before the
 * split, and the rule for the remaining occurrences is returned to the caller. The instance side
 * holds two lazily resolved Koin dependencies and the activity's shared AsyncQueryHandler2. The
 * static updateRecurrence uses none of that state; it only appends one update operation to the
 * caller's batch, so nothing is written until the caller applies the list.
 */
package app.calendar.editevent;

import java.util.TimeZone;
import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.format.DateUtils;

import com.android.calendar.AbstractCalendarActivity;

import app.calendar.async.AsyncQueryHandler2;
import app.calendar.data.EventModel;
import app.util.AppUtils;
import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import kotlin.LazyThreadSafetyMode;
import app.calendar.ui.KoinDependencyProvider;
import recurrence.DateException;
import recurrence.DateParser;
import recurrence.DatePattern;
import rrule.RecurrenceBuilder;
import kotlin.jvm.internal.Intrinsics;
import dates.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import kotlin.Lazy;
import kotlin.LazyKt;
import org.koin.core.context.GlobalContext;

public final class CalendarListPresenter implements KoinComponent {
    public final Object primaryDependency;
    public final Object secondaryDependency;
    public final AsyncQueryHandler2 asyncHandler;

    /**
     * The activity must be an AbstractCalendarActivity, or the cast throws ClassCastException.
     * Both lazies use SYNCHRONIZED mode, so each Koin lookup runs at most once even if first read
     * from different threads.
     */
    public CalendarListPresenter(Activity activity) {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.primaryDependency = LazyKt.lazy(mode, new KoinDependencyProvider(this, 24));
        this.secondaryDependency = LazyKt.lazy(mode, new KoinDependencyProvider(this, 25));
        AbstractCalendarActivity calendarActivity = (AbstractCalendarActivity) activity;
        AsyncQueryHandler2 handler;
        // The activity creates its query handler on first use and shares it
        synchronized (calendarActivity) {
            // Locking on the activity makes the null check and the creation atomic, so presenters
            // built at the same time get one shared handler instead of each making its own.
            if (calendarActivity.queryHandler == null) {
                calendarActivity.queryHandler = new AsyncQueryHandler2(calendarActivity);
            }
            handler = calendarActivity.queryHandler;
            Intrinsics.checkNotNull(handler);
        }
        this.asyncHandler = handler;
    }

    /**
     * The original must have a non-null rrule and timezone, or the checkNotNull calls throw. For a
     * COUNT rule, the occurrences from start up to the split are counted. Example: with COUNT=10
     * and 3 occurrences before the split, the original is set to COUNT=3 and the returned rule
     * carries COUNT=7. Otherwise the original gets an UNTIL just before the split, and the
     * returned rule is the input string unchanged.
     */
    public static String updateRecurrence(
            ArrayList<ContentProviderOperation> operations,
            EventModel original,
            long splitTimeMillis) {
        Intrinsics.checkNotNullParameter(original, "original");
        boolean allDay = original.getAllDay();
        String rrule = original.getRrule();
        Intrinsics.checkNotNull(rrule);
        RecurrenceBuilder recurrenceBuilder = new RecurrenceBuilder();
        recurrenceBuilder.parse(rrule);
        long startMillis = original.getStart();
        Calendar calendarInstance = Calendar.getInstance();
        String timeZoneId = original.getTimezone();
        Intrinsics.checkNotNull(timeZoneId);
        calendarInstance.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        calendarInstance.setTimeInMillis(startMillis);
        ContentValues contentValues = new ContentValues();
        ContentProviderOperation.Builder newUpdate;
        // A positive count selects the COUNT path; a rule whose count is not positive takes the
        // UNTIL path.
        if (recurrenceBuilder.count > 0) {
            DateParser dateParser = new DateParser();
            long[] listDatesSorted;
            try {
                // Occurrences of the original series that lie before the split
                listDatesSorted =
                        dateParser.expandDates(
                                calendarInstance, new DatePattern(rrule), startMillis, splitTimeMillis);
                // With no occurrence before the split there is nothing to shorten, so no operation
                // is added and the input rule is returned as is.
                if (listDatesSorted.length == 0) {
                    return rrule;
                }
            } catch (DateException e) {
                // A pattern that fails to expand is rethrown unchecked, and the batch gets no
                // update for this event.
                throw new RuntimeException(e);
            }
            // The returned rule keeps only the occurrences after the split
            RecurrenceBuilder truncatedRecurrence = new RecurrenceBuilder();
            truncatedRecurrence.parse(rrule);
            truncatedRecurrence.count -= listDatesSorted.length;
            rrule = truncatedRecurrence.toString();

            // The original event keeps only the occurrences before the split
            recurrenceBuilder.count = listDatesSorted.length;
        } else {
            Calendar calendarUntil = Calendar.getInstance();
            calendarUntil.setTimeZone(TimeZone.getTimeZone("UTC"));
            // UNTIL is inclusive, so end one second before the split
            calendarUntil.setTimeInMillis(splitTimeMillis - DateUtils.SECOND_IN_MILLIS);

            // For all-day events clear the time and use UTC
            if (allDay) {
                CalendarUtils.clearTime(calendarUntil);
                CalendarUtils.clearTime(calendarInstance);
                calendarInstance.setTimeZone(TimeZone.getTimeZone("UTC"));
            }

            // The formatted UNTIL replaces the parsed rule's end. The returned rrule string is
            // left untouched on this path, so the caller's new series keeps the original's full
            // rule.
            recurrenceBuilder.until =
                    AppUtils.formatIcalDate(calendarUntil, true, allDay);
        }
        contentValues.put(CalendarContract.Events.RRULE, recurrenceBuilder.toString());
        // DTSTART is written from calendarInstance, which holds the original start except on the
        // all-day path, where its time was cleared.
        contentValues.put(CalendarContract.Events.DTSTART, calendarInstance.getTimeInMillis());
        newUpdate = ContentProviderOperation.newUpdate(Uri.parse(original.getUri())).withValues(contentValues);
        Intrinsics.checkNotNullExpressionValue(newUpdate, "withValues(...)");
        operations.add(newUpdate.build());
        return rrule;
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
