package viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import settings.action.SetViewDirection

/**
 * The direction page's choice, scoped to the wizard activity; the wizard's "Done" stores
 * [ViewModeState.viewMode] as "monthViewMode" and "customWeekViewMode".
 */
class ViewModeViewModel : ViewModel() {
    @JvmField
    val state = MutableStateFlow(ViewModeState())

    fun onEvent(event: SetViewDirection) {
        state.value = state.value.copy(viewMode = event.direction)
    }
}
