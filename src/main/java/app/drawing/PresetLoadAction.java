package app.drawing;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;

import app.calendar2.WidgetSettings;

import com.jalvivex.widgets.presentation.R;

import commands.DismissEvent;
import commands.ResetEvent;

import app.calendar.action.ShowPresetMessage;

import events.SettingsLoad;

/**
 * Id 0 drives the theme view model and other ids the month-by-week config view model, so the
 * stored view model must match the id or the cast fails.
 */
public final class PresetLoadAction implements Function3 {
    public final int id;
    public final androidx.lifecycle.ViewModel viewModel;

    public PresetLoadAction(androidx.lifecycle.ViewModel viewModel, int i) {
        this.id = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.id;
        switch (i) {
            case 0:
                WidgetConfigViewModel themeViewModel = (WidgetConfigViewModel) this.viewModel;
                WidgetSettings widgetSettings = (WidgetSettings) obj;
                int intValue = (Integer) obj2;
                String str = (String) obj3;
                // The widget id is recorded before the settings are applied so the load acts on
                // that widget.
                themeViewModel.widgetType = intValue;
                themeViewModel.handleAction(new SettingsLoad(widgetSettings));
                String string = themeViewModel.getString(str, R.string.preset_loaded);
                themeViewModel.emitEffect(new ShowPresetMessage(string, str));
                // Dismiss runs before reset; both follow the toast so the message is queued before
                // the screen state changes.
                themeViewModel.handleEvent(DismissEvent.INSTANCE);
                themeViewModel.handleEvent(ResetEvent.INSTANCE);
                break;
            // The month-by-week branch (other ids) stays in PresetLoadActionLibraryInternals.
            default:
                throw new UnsupportedOperationException("PresetLoadAction id " + i + " is not built");
        }
        return Unit.INSTANCE;
    }
}
