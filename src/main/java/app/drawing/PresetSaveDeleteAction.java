/*
 * Reports a preset save (id 0) or delete (any other id) on a WidgetConfigViewModel: it stores the
 * int argument as widgetType, shows a message built from the preset name with the matching string,
 * and then signals that the preset list changed.
 */
package app.drawing;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import com.jalvivex.widgets.presentation.R;

import app.widget.events.PresetListChanged;

import app.calendar.action.ShowPresetMessage;

public final class PresetSaveDeleteAction implements Function2 {
    public final int id;
    public final WidgetConfigViewModel viewModel;

    public PresetSaveDeleteAction(WidgetConfigViewModel themeViewModel, int i) {
        this.id = i;
        this.viewModel = themeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                int intValue = (Integer) obj;
                String str = (String) obj2;
                WidgetConfigViewModel themeViewModel = this.viewModel;
                themeViewModel.widgetType = intValue;
                String string = themeViewModel.getString(str, R.string.preset_saved);
                // After a save the message carries the preset name; the delete branch passes null
                // in that place instead.
                themeViewModel.emitEffect(new ShowPresetMessage(string, str));
                // Sent in both branches, after the message effect.
                themeViewModel.handleEvent(PresetListChanged.INSTANCE);
                break;
            default:
                int intValue2 = (Integer) obj;
                String str2 = (String) obj2;
                WidgetConfigViewModel themeViewModel2 = this.viewModel;
                themeViewModel2.widgetType = intValue2;
                String string2 = themeViewModel2.getString(str2, R.string.preset_deleted);
                themeViewModel2.emitEffect(new ShowPresetMessage(string2, null));
                themeViewModel2.handleEvent(PresetListChanged.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
