package app.widget.settings;

import androidx.lifecycle.ViewModel;

import app.calendar2.ListThemeVO;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds the list widget's theme while its settings screen edits it; the screen saves it on done.
 */
public final class ListWidgetSettingsViewModel extends ViewModel {
    public final MutableStateFlow<ListThemeVO> themeFlow = StateFlowKt.MutableStateFlow(null);

    public final void updateTheme(ListThemeVO theme) {
        this.themeFlow.setValue(theme);
    }

    /** WidgetCheckChangeListener's name for updateTheme. */
    public final void updateSettings(ListThemeVO theme) {
        updateTheme(theme);
    }
}
