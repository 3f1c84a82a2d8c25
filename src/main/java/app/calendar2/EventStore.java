package app.calendar2;

import app.widget.settings.PopupEventListLoader;
import kotlin.coroutines.Continuation;

/**
 * Both queries return Object. The by-day query takes a PopupEventListLoader, and the by-time query
 * takes a Continuation.
 */
public interface EventStore {
    Object queryInstancesByDay(int startDay, int endDay, boolean hideDeclined, String calendars, PopupEventListLoader popupEventListLoader);

    Object queryInstancesByTime(long begin, long end, boolean hideDeclined, String calendars, Continuation continuation);
}
