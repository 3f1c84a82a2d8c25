/*
 * For index 0, builds a fresh Calendar in the zone named by the view's timezone; any other index
 * hands off to MonthByWeekAdapterView.computeLazyValue with the view.
 */
package app.calendar.ui;

import java.util.TimeZone;
import com.jalvivex.vera.calendarplus.view.MonthByWeekAdapterView;

import java.util.Calendar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MonthByWeekAdapterCalendarProvider implements Function0 {
    public final int index;
    public final MonthByWeekAdapterView view;

    public MonthByWeekAdapterCalendarProvider(final MonthByWeekAdapterView view, final int mode) {
        this.index = mode;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                String timezone = this.view.timezone;
                // timezone is a late-set property: if it has not been assigned yet,
                // throwUninitializedPropertyAccessException throws, naming timezone.
                if (timezone != null) {
                    // TimeZone.getTimeZone falls back to GMT for an ID it does not recognise.
                    return Calendar.getInstance(TimeZone.getTimeZone(timezone));
                }
                Intrinsics.throwUninitializedPropertyAccessException("timezone");
                throw null;
            default:
                return MonthByWeekAdapterView.computeLazyValue(this.view);
        }
    }
}
