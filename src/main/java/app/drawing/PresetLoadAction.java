/*
 * Applies a loaded preset to one of two view models, chosen by id: id 0 treats the view model as a
 * WidgetConfigViewModel, and any other id treats it as a MonthByWeekConfigViewModel. Both branches
 * keep the same order: store the int argument, apply the settings, show a message built from the
 * preset name, then send DismissEvent followed by ResetEvent.
 */
package app.drawing;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;

import app.background.MonthByWeekConfigViewModel;

import app.calendar2.CalendarViewSettings;
import app.calendar2.WidgetSettings;

import com.jalvivex.widgets.presentation.R;

import commands.DismissEvent;
import commands.ResetEvent;

import app.calendar.action.ShowPresetMessage;


import app.calendar.action.SetDrawingSettings;

public final class PresetLoadAction implements Function3 {
    public final int id;
    /**
     * Typed loosely so one class serves both view models; a view model that does not match id
     * fails with ClassCastException when invoked.
     */
    public final androidx.lifecycle.ViewModel viewModel;

    public PresetLoadAction(androidx.lifecycle.ViewModel viewModel, int i) {
        this.id = i;
        this.viewModel = viewModel;
    }

    /**
     * Arguments are the settings object, a boxed Integer and the preset name, in that order; a
     * null second argument fails when it is unboxed.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.id;
        switch (i) {
            case 0:
                WidgetConfigViewModel themeViewModel = (WidgetConfigViewModel) this.viewModel;
                WidgetSettings widgetSettings = (WidgetSettings) obj;
                int intValue = (Integer) obj2;
                String str = (String) obj3;
                themeViewModel.widgetType = intValue;
                themeViewModel.handleAction(new SetDrawingSettings(widgetSettings));
                // The message text comes from the preset name and the preset_loaded string, and
                // the name travels with the message as well.
                String string = themeViewModel.getString(str, R.string.preset_loaded);
                themeViewModel.emitEffect(new ShowPresetMessage(string, str));
                themeViewModel.handleEvent(DismissEvent.INSTANCE);
                themeViewModel.handleEvent(ResetEvent.INSTANCE);
                break;
            default:
                MonthByWeekConfigViewModel monthByWeekConfigViewModel = (MonthByWeekConfigViewModel) this.viewModel;
                CalendarViewSettings calendarViewSettings = (CalendarViewSettings) obj;
                int intValue2 = (Integer) obj2;
                String str2 = (String) obj3;
                // Stored as widgetPosition in this branch, whereas the other branch stores the
                // same argument as widgetType.
                monthByWeekConfigViewModel.widgetPosition = intValue2;
                monthByWeekConfigViewModel.handleSettingsEvent(new app.effect.SetDrawingSettings(calendarViewSettings));
                String formattedString = monthByWeekConfigViewModel.getFormattedString(str2, R.string.preset_loaded);
                monthByWeekConfigViewModel.sendEvent(new app.effect.ShowPresetMessage(formattedString, str2));
                monthByWeekConfigViewModel.handleEvent(DismissEvent.INSTANCE);
                monthByWeekConfigViewModel.handleEvent(ResetEvent.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
