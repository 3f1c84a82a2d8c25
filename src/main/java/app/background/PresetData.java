/*
 * Two-argument callback that takes a widget position and a preset name. It stores the position on
 * the view model, shows a formatted message, and then signals that the preset list changed. Kind 0
 * formats the deleted string and sends the message without a name. Any other kind formats the
 * saved string and passes the name along with the message.
 */
package app.background;

import com.jalvivex.widgets.presentation.R;
import app.effect.ShowPresetMessage;

import app.widget.events.PresetListChanged;


import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class PresetData implements Function2 {
    public final int kind;
    public final MonthByWeekConfigViewModel viewModel;

    public PresetData(MonthByWeekConfigViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object positionValue, Object nameValue) {
        int kind = this.kind;
        // Arguments arrive untyped. A non-Integer position or non-String name throws
        // ClassCastException, and a null position throws on unboxing.
        int position = (Integer) positionValue;
        String name = (String) nameValue;
        switch (kind) {
            case 0:
                {
                    MonthByWeekConfigViewModel viewModel = this.viewModel;
                    // The position is stored before the message is built and events are sent, so
                    // code reached from those events sees the new position.
                    viewModel.widgetPosition = position;
                    String message = viewModel.getFormattedString(name, R.string.preset_deleted);
                    viewModel.sendEvent(new ShowPresetMessage(message, null));
                    // The list-change event is handled only after the message event has been sent.
                    viewModel.handleEvent(PresetListChanged.INSTANCE);
                    break;
                }
            default:
                {
                    MonthByWeekConfigViewModel viewModel = this.viewModel;
                    viewModel.widgetPosition = position;
                    String message = viewModel.getFormattedString(name, R.string.preset_saved);
                    viewModel.sendEvent(new ShowPresetMessage(message, name));
                    viewModel.handleEvent(PresetListChanged.INSTANCE);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
