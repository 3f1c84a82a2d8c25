/*
 * Mutable holder for one agenda window: start and end values, offset, size, a data source and its
 * entry list, plus a debug string.
 */
package app.loader;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import dates.CalendarUtils;

public final class AgendaWindow {
    public int endMillis;
    public int offset;
    public int size;
    public ViewModelState dataSource;
    public int startMillis;
    public List entries;

    /**
     * Builds text from start, end, offset and size only; dataSource and entries are left out.
     */
    @Override
    public final String toString() {
        Calendar instance = Calendar.getInstance();
        // Each bound is set on a fresh Calendar through CalendarUtils.setDay in the device's
        // default zone, so the printed dates change with the default zone.
        CalendarUtils.setDay(instance, this.startMillis, TimeZone.getDefault().getID());
        String calendar = instance.toString();
        Calendar instance2 = Calendar.getInstance();
        CalendarUtils.setDay(instance2, this.endMillis, TimeZone.getDefault().getID());
        StringBuilder sb = new StringBuilder("Start:");
        sb.append(calendar);
        sb.append(" End:");
        // Calendar.toString prints the calendar's internal fields rather than a formatted date, so
        // this text is meant for logs.
        sb.append(instance2.toString());
        sb.append(" Offset:");
        sb.append(this.offset);
        sb.append(" Size:");
        sb.append(this.size);
        return sb.toString();
    }
}
