/*
 * Holds a calendar list's state across configuration changes: the active filter, the loaded items,
 * three plain HashMaps and the query, with lastLoadedId starting at -1.
 */
package app.reminder;

import androidx.lifecycle.ViewModel;

import filters.CalendarFilter;

import java.util.HashMap;
import java.util.List;

public final class CalendarCacheViewModel extends ViewModel {
    public CalendarFilter currentFilter;
    public List<app.calendar2.Calendar2> items;
    public final HashMap itemsByKey = new HashMap();
    public long lastLoadedId = -1L;
    public final HashMap pendingRequests = new HashMap();
    public final HashMap resultCache = new HashMap();
    public String query;
}
