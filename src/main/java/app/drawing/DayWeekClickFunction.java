/*
 * Function1 reference that loads a saved theme for the widget id it is given. clickType 0 treats
 * the receiver as a DayAndWeekWidgetRepository and loads a week theme from its preset store's
 * preferences. clickType 1 treats the receiver as a WidgetPresenter and loads a month theme. Any
 * other clickType throws UnsupportedOperationException.
 */
package app.drawing;

import app.background.WidgetPresenter;
import appwidget.config.WidgetConfigStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DayWeekClickFunction extends FunctionReferenceImpl implements Function1 {
    public final int clickType;

    public DayWeekClickFunction(int i, Object obj, Class cls, String str, String str2, int i2, int i3, int clickType) {
        super(i, obj, cls, str, str2, i2);
        this.clickType = clickType;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.clickType) {
            case 0: {
                // The argument must be a Number, otherwise the cast throws ClassCastException.
                int appWidgetId = ((Number) obj).intValue();
                DayAndWeekWidgetRepository dayAndWeekWidgetRepository = (DayAndWeekWidgetRepository) this.receiver;
                // The getClass call throws NullPointerException if the receiver is null, before
                // any preferences are read.
                dayAndWeekWidgetRepository.getClass();
                return WidgetConfigStore.loadWeekTheme(dayAndWeekWidgetRepository.context, dayAndWeekWidgetRepository.presetStore.getPreferences(), appWidgetId);
            }
            case 1: {
                int appWidgetId = ((Number) obj).intValue();
                WidgetPresenter monthRepository = (WidgetPresenter) this.receiver;
                monthRepository.getClass();
                return WidgetConfigStore.loadMonthTheme(monthRepository.context, monthRepository.widgetSource.getPreferences(), appWidgetId);
            }
            // The Compose view's listener list stays in DayWeekClickFunctionLibraryInternals.
            default:
                throw new UnsupportedOperationException("DayWeekClickFunction clickType " + this.clickType + " is not built");
        }
    }
}
