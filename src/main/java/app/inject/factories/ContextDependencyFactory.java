/*
 * Lazily computes values from a MonthByWeekDrawer, one per id: its Resources, the display density,
 * a Calendar in its time zone, the time zone id from its settings, and a new CalendarLayoutHelper
 * from its width, settings, time zone and text direction.
 */
package app.inject.factories;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import android.content.res.Resources;

import app.calendar2.WeekSettings;

import app.calendar.data.CalendarAccount;

import java.util.TimeZone;

import java.util.Calendar;

import app.calendar.CalendarLayoutHelper;

public final class ContextDependencyFactory implements Function0 {
    public final int id;
    public final MonthByWeekDrawer owner;

    public ContextDependencyFactory(MonthByWeekDrawer widgetManager, int i) {
        this.id = i;
        this.owner = widgetManager;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return this.owner.getContext().getResources();
            case 1:
                // The null check fails with the message getValue(...) if the owner returns null
                // resources; the density is returned boxed as a Float.
                Object value = this.owner.getResources();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
                return Float.valueOf(((Resources) value).getDisplayMetrics().density);
            case 2:
                MonthByWeekDrawer viewModelState = this.owner;
                return Calendar.getInstance(TimeZone.getTimeZone(viewModelState.getTimezone()));
            case 3:
                // The repository is held as a Lazy, so getValue creates it on first use; the
                // result is cast twice before timeZoneId is read.
                return ((CalendarAccount) (WeekSettings) ((Lazy) this.owner.settingsRepository).getValue()).timeZoneId();
            default:
                MonthByWeekDrawer viewModelState2 = this.owner;
                // Each invoke builds a new helper from the owner's values at that moment.
                return new CalendarLayoutHelper(viewModelState2.getMWidth(), viewModelState2.getMSettings(), viewModelState2.getTimezone(), viewModelState2.isRtl());
        }
    }
}
