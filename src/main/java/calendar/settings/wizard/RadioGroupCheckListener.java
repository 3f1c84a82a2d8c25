/*
 * Handles checked-radio changes for three wizard pages, selected by kind: 0 for event order, 1 for
 * word wrapping and any other value for direction mode. Each branch casts the host to its fragment
 * type and turns the checked id into a single settings action. Ids that match no branch are
 * ignored.
 */
package calendar.settings.wizard;

import android.widget.RadioGroup;

import com.jalvivex.core.presentation.ui.R;

import androidx.lifecycle.ViewModelLazy;
import viewmodel.SettingsState;
import viewmodel.SettingsViewModel;
import viewmodel.ViewModeViewModel;
import settings.action.SetSortOrder;
import settings.action.SetViewDirection;
import settings.action.SetWordWrapOption;
import androidx.fragment.app.Fragment;

public final class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
    // Selects which fragment's radio group this listener serves
    public final int kind;
    /**
     * Must be the fragment type that kind expects, or the cast in onCheckedChanged throws
     * ClassCastException.
     */
    public final Fragment host;

    public RadioGroupCheckListener(int i, Fragment fragmentHost) {
        this.kind = i;
        this.host = fragmentHost;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int i2 = this.kind;
        Fragment fragmentHost = this.host;
        switch (i2) {
            case 0:
                EventOrderFragment eventOrderFragment = (EventOrderFragment) fragmentHost;
                // The default order sends a sort order of null through the settings state.
                // Choosing priorities opens a dialog instead of sending an event straight away.
                if (i == R.id.sortedDefault) {
                    ((SettingsState) ((SettingsViewModel) eventOrderFragment.viewModelLazy.getValue()).settingsState.getValue()).onEvent(new SetSortOrder(null));
                    return;
                } else {
                    if (i == R.id.sortedByPriorities) {
                        eventOrderFragment.showPriorityDialog();
                        return;
                    }
                    return;
                }
            case 1:
                EventWordWrappingFragment eventWordWrappingFragment = (EventWordWrappingFragment) fragmentHost;
                // Each button maps to a wrap option code: auto is 5, always is 0, one line is 1,
                // and two to four lines are 2 to 4.
                if (i == R.id.auto) {
                    eventWordWrappingFragment.getSettings().onEvent(new SetWordWrapOption(5));
                    return;
                }
                if (i == R.id.always) {
                    eventWordWrappingFragment.getSettings().onEvent(new SetWordWrapOption(0));
                    return;
                }
                if (i == R.id.oneLine) {
                    eventWordWrappingFragment.getSettings().onEvent(new SetWordWrapOption(1));
                    return;
                }
                if (i == R.id.max2Lines) {
                    eventWordWrappingFragment.getSettings().onEvent(new SetWordWrapOption(2));
                    return;
                }
                if (i == R.id.max3Lines) {
                    eventWordWrappingFragment.getSettings().onEvent(new SetWordWrapOption(3));
                    return;
                } else {
                    if (i == R.id.max4Lines) {
                        eventWordWrappingFragment.getSettings().onEvent(new SetWordWrapOption(4));
                        return;
                    }
                    return;
                }
            default:
                // Horizontal sends direction 1 and vertical sends 0. These are the same values
                // DirectionModeFragment reads from "monthViewMode" to restore the checked button.
                ViewModelLazy spinnerViewsBinding = ((DirectionModeFragment) fragmentHost).viewModeState;
                if (i == R.id.horizontal) {
                    ((ViewModeViewModel) spinnerViewsBinding.getValue()).onEvent(new SetViewDirection(1));
                    return;
                } else {
                    if (i == R.id.vertical) {
                        ((ViewModeViewModel) spinnerViewsBinding.getValue()).onEvent(new SetViewDirection(0));
                        return;
                    }
                    return;
                }
        }
    }
}
