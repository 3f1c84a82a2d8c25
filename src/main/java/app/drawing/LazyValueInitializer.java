package app.drawing;

import java.util.Calendar;
import java.util.TimeZone;

import app.calendar2.EventLayoutEngine;
import kotlin.jvm.functions.Function0;

/**
 * The lazily made values of a DayEventView; kind picks which: 0 the display density, 1 the title
 * of an event without one, 2 the layout engine of its hour grid (in the view's time zone), 3 now
 * as a calendar in the view's time zone (today), 4 nothing (that lazy value is never read).
 */
public final class LazyValueInitializer implements Function0 {
    private final DayEventView view;
    private final int kind;

    public LazyValueInitializer(DayEventView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return view.context.getResources().getDisplayMetrics().density;
            case 1:
                return view.context.getString(com.jalvivex.widgets.presentation.R.string.no_title_label);
            case 2: {
                EventLayoutEngine engine = new EventLayoutEngine(null);
                engine.timeZoneId = view.timeZoneId;
                return engine;
            }
            case 3: {
                Calendar today = Calendar.getInstance(TimeZone.getTimeZone(view.timeZoneId));
                today.setTimeInMillis(System.currentTimeMillis());
                return today;
            }
            default:
                return null;
        }
    }
}
