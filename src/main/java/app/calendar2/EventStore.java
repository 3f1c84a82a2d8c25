package app.calendar2;

import kotlin.coroutines.Continuation;

/**
 * Both queries are suspend functions: they return Object and take a Continuation last.
 */
public interface EventStore {
    Object queryInstancesByDay(int startDay, int endDay, boolean hideDeclined, String calendars, Continuation continuation);

    Object queryInstancesByTime(long begin, long end, boolean hideDeclined, String calendars, Continuation continuation);
}
