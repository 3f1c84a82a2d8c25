/*
 * Callback that turns a preset event into a one-shot effect sent through the view model. The kind,
 * fixed at construction, picks both the argument type it expects and the effect it sends.
 */
package app.background;

import com.jalvivex.widgets.presentation.R;
import app.effect.ShowCreateNewPresetDialog;
import app.effect.ShowDeleteLoadedPresetConfirmDialog;
import app.effect.ShowPresetLoadDialogEffect;
import app.effect.ShowPresetMessage;


import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class PresetEventHandler implements Function1 {
    /**
     * Kind 0 expects an Integer, 1 a String array and 2 a preset name; any other value takes the
     * saved-message path with a String. An argument of the wrong type fails with
     * ClassCastException.
     */
    public final int kind;
    public final MonthByWeekConfigViewModel presenter;

    public PresetEventHandler(MonthByWeekConfigViewModel monthByWeekConfigViewModel, int i) {
        kind = i;
        presenter = monthByWeekConfigViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 1:
                String[] strArr = (String[]) obj;
                Intrinsics.checkNotNullParameter(strArr, "it");
                this.presenter.sendEvent(new ShowPresetLoadDialogEffect(strArr));
                return Unit.INSTANCE;
            case 2:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "presetName");
                // The confirm dialog text is built by getFormattedString from the preset name and
                // preset_delete_alert.
                this.presenter.sendEvent(new ShowDeleteLoadedPresetConfirmDialog(this.presenter.getFormattedString(str, R.string.preset_delete_alert)));
                return Unit.INSTANCE;
            case 0:
                int iIntValue = ((Integer) obj).intValue();
                this.presenter.sendEvent(new ShowCreateNewPresetDialog(iIntValue));
                return Unit.INSTANCE;
            default:
                String str2 = (String) obj;
                // The message carries both the preset_saved text and the raw name; unlike kind 2,
                // this path does not null-check the name.
                this.presenter.sendEvent(new ShowPresetMessage(this.presenter.getFormattedString(str2, R.string.preset_saved), str2));
                return Unit.INSTANCE;
        }
    }
}
