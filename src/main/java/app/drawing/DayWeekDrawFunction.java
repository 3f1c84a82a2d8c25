/*
 * Function4 reference that saves a theme and returns Unit. drawType 0 and 1 both treat the
 * receiver as a DayAndWeekWidgetRepository and save a week theme to its preset store's preferences
 * using the third and fourth arguments. drawType 2 and any other value treat the receiver as a
 * WidgetPresenter and save a month theme, mapping the second argument through isWeekWidget.
 */
package app.drawing;

import appwidget.config.WidgetConfigStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.background.WidgetPresenter;
import app.calendar2.CalendarViewSettings;
import app.calendar2.WidgetSettings;

public final class DayWeekDrawFunction extends FunctionReferenceImpl implements Function4 {
    public final int drawType;

    public DayWeekDrawFunction(int i, Object obj, Class cls, String str, String str2, int i2, int i3, int drawType) {
        super(i, obj, cls, str, str2, i2);
        this.drawType = drawType;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int type = this.drawType;
        Unit unit = Unit.INSTANCE;
        Object obj5 = this.receiver;
        switch (type) {
            case 0: {
                WidgetSettings widgetSettings = (WidgetSettings) obj;
                ((Number) obj2).intValue();
                int first = ((Number) obj3).intValue();
                int second = ((Number) obj4).intValue();
                // Throws NullPointerException naming "p0" if the settings argument is null.
                Intrinsics.checkNotNullParameter(widgetSettings, "p0");
                DayAndWeekWidgetRepository dayAndWeekWidgetRepository = (DayAndWeekWidgetRepository) obj5;
                dayAndWeekWidgetRepository.getClass();
                // The ids come from the third and fourth arguments, and the preferences come from
                // the preset store rather than the repository's own preferences field.
                WidgetConfigStore.saveWeekTheme(dayAndWeekWidgetRepository.context, widgetSettings, dayAndWeekWidgetRepository.presetStore.getPreferences(), first, second);
                break;
            }
            case 1: {
                WidgetSettings widgetSettings = (WidgetSettings) obj;
                ((Number) obj2).intValue();
                int first = ((Number) obj3).intValue();
                int second = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(widgetSettings, "p0");
                DayAndWeekWidgetRepository dayAndWeekWidgetRepository = (DayAndWeekWidgetRepository) obj5;
                dayAndWeekWidgetRepository.getClass();
                // Identical to case 0, so drawType 0 and 1 behave the same.
                WidgetConfigStore.saveWeekTheme(dayAndWeekWidgetRepository.context, widgetSettings, dayAndWeekWidgetRepository.presetStore.getPreferences(), first, second);
                break;
            }
            case 2: {
                CalendarViewSettings calendarViewSettings = (CalendarViewSettings) obj;
                int position = ((Number) obj2).intValue();
                int first = ((Number) obj3).intValue();
                int second = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(calendarViewSettings, "p0");
                WidgetPresenter monthRepository = (WidgetPresenter) obj5;
                monthRepository.getClass();
                // For month themes the position is passed through isWeekWidget before saving,
                // unlike the week branches.
                WidgetConfigStore.saveMonthTheme(monthRepository.context, calendarViewSettings, monthRepository.widgetSource.getPreferences(), first, monthRepository.isWeekWidget(position), second);
                break;
            }
            // Same save as case 2, so every drawType other than 0 and 1 ends in a month-theme
            // save.
            default: {
                CalendarViewSettings calendarViewSettings = (CalendarViewSettings) obj;
                int position = ((Number) obj2).intValue();
                int first = ((Number) obj3).intValue();
                int second = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(calendarViewSettings, "p0");
                WidgetPresenter monthRepository = (WidgetPresenter) obj5;
                monthRepository.getClass();
                WidgetConfigStore.saveMonthTheme(monthRepository.context, calendarViewSettings, monthRepository.widgetSource.getPreferences(), first, monthRepository.isWeekWidget(position), second);
                break;
            }
        }
        return unit;
    }
}
