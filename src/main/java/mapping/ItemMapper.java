package mapping;

import app.calendar2.Holiday;
import app.calendar.selector.CalendarRow;
import app.calendar2.DisplayCalendarItem;

import kotlin.jvm.functions.Function1;

/**
 * Maps one calendar list row to the text that goes into a comma-separated id list: kind 4 takes
 * the id of a DisplayCalendarItem (calendar priority order), kind 5 the id of a CalendarRow
 * (visible calendars), kind 8 the title of a Holiday (the holiday filter). Ids are written as
 * decimal strings.
 */
public final class ItemMapper implements Function1 {
    public final int kind;

    public ItemMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        switch (this.kind) {
            case 4:
                return String.valueOf(((DisplayCalendarItem) item).id);
            case 8:
                return ((Holiday) item).title;
            default:
                return String.valueOf(((CalendarRow) item).id);
        }
    }
}
