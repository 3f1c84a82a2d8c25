package app.drawing;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import app.background.MonthByWeekConfigViewModel;

import app.calendar2.CalendarViewSettings;

import com.jalvivex.widgets.presentation.R;

import commands.DismissEvent;
import commands.ResetEvent;

import effect.SettingsLoadedEffect;
import effect.ToastEffect;

/**
 * Left out: the first commit's PresetLoadAction branch other than the day & week one (0), verbatim; it
 * needs month.MonthWidgetRepository / Compose / month view model names the build lacks. PresetLoadAction.java
 * carries the built branch.
 *
 * Id 0 drives the theme view model and other ids the month-by-week config view model, so the
 * stored view model must match the id or the cast fails.
 */
public final class PresetLoadActionLibraryInternals implements Function3 {
    public final int id;
    public final androidx.lifecycle.V_2 viewModel;

    public PresetLoadActionLibraryInternals(androidx.lifecycle.V_2 viewModel, int i) {
        this.id = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.id;
        switch (i) {
            default:
                MonthByWeekConfigViewModel monthByWeekConfigViewModel = (MonthByWeekConfigViewModel) this.viewModel;
                CalendarViewSettings calendarViewSettings = (CalendarViewSettings) obj;
                int intValue2 = (Integer) obj2;
                String str2 = (String) obj3;
                monthByWeekConfigViewModel.widgetPosition = intValue2;
                monthByWeekConfigViewModel.handleAction(new SettingsLoadedEffect(calendarViewSettings));
                String formattedString = monthByWeekConfigViewModel.getFormattedString(str2, R.string.preset_loaded);
                monthByWeekConfigViewModel.sendEvent(new ToastEffect(formattedString, str2));
                monthByWeekConfigViewModel.handleEvent(DismissEvent.INSTANCE);
                monthByWeekConfigViewModel.handleEvent(ResetEvent.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
