package app.drawing;

import appwidget.config.WidgetConfigStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import month.MonthWidgetRepository;
import runtime.BoundMethodRef;
import runtime.NullChecks;
import app.calendar2.CalendarViewSettings;

/**
 * Left out: the first commit's DayWeekDrawFunction branches other than the day & week ones (0, 1), verbatim; they
 * need month.MonthWidgetRepository / Compose / month view model names the build lacks. DayWeekDrawFunction.java
 * carries the built branches.
 *
 * A four-argument callback whose drawType picks the target: 0 and 1 save a week theme on a
 * DayAndWeekWidgetRepository, 2 and anything else save a month theme on a MonthWidgetRepository.
 */
public final class DayWeekDrawFunctionLibraryInternals extends BoundMethodRef implements Function4 {
    public final int drawType;

    public DayWeekDrawFunctionLibraryInternals(int i, Object obj, Class cls, String str, String str2, int i2, int i3, int drawType) {
        super(i, obj, cls, str, str2, i2, i3);
        this.drawType = drawType;
    }

    @Override
    public final Object call4(Object obj, Object obj2, Object obj3, Object obj4) {
        int type = this.drawType;
        Unit unit = Unit.INSTANCE;
        Object obj5 = this.receiver;
        switch (type) {
            case 2: {
                CalendarViewSettings calendarViewSettings = (CalendarViewSettings) obj;
                int position = ((Number) obj2).intValue();
                int first = ((Number) obj3).intValue();
                int second = ((Number) obj4).intValue();
                NullChecks.requireParameter(calendarViewSettings, "p0");
                MonthWidgetRepository monthRepository = (MonthWidgetRepository) obj5;
                monthRepository.getClass();
                // For month themes the position is passed through adjustIndex before saving,
                // unlike the week branches.
                WidgetConfigStore.saveMonthTheme(monthRepository.context, calendarViewSettings, monthRepository.presetStore.getPreferences(), first, monthRepository.adjustIndex(position), second);
                break;
            }
            // Any drawType other than 0, 1 or 2 falls through to the month save, so the receiver
            // must then be a MonthWidgetRepository or the cast fails.
            default: {
                CalendarViewSettings calendarViewSettings = (CalendarViewSettings) obj;
                int position = ((Number) obj2).intValue();
                int first = ((Number) obj3).intValue();
                int second = ((Number) obj4).intValue();
                NullChecks.requireParameter(calendarViewSettings, "p0");
                MonthWidgetRepository monthRepository = (MonthWidgetRepository) obj5;
                monthRepository.getClass();
                WidgetConfigStore.saveMonthTheme(monthRepository.context, calendarViewSettings, monthRepository.presetStore.getPreferences(), first, monthRepository.adjustIndex(position), second);
                break;
            }
        }
        return unit;
    }
}
