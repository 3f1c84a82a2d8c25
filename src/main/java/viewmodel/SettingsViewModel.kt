package viewmodel

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import domain.MonthByWeekDrawingSettings
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import settings.action.SettingsAction

/**
 * The setup wizard's event drawing choices, shared by its pages (scoped to the hosting activity:
 * the full-screen wizard or the screen showing the bottom-sheet wizard). It starts from the stored
 * preferences and stores every change at once; the full-screen wizard's "Done" writes them again
 * together with the direction.
 */
class SettingsViewModel : ViewModel(), KoinComponent {
    private val prefs: SharedPreferences = get()

    @JvmField
    val settingsState: MutableStateFlow<SettingsState> = MutableStateFlow(
        SettingsState(
            MonthByWeekDrawingSettings.fromPreferences(
                prefs,
                get<Context>().resources.getBoolean(com.jalvivex.core.shared.R.bool.tablet_config),
            ),
            this,
        )
    )

    /** Applies one page's change and stores it; the flow then holds the new state. */
    fun onEvent(action: SettingsAction) {
        val settings = settingsState.value.settings.reduce(action)
        prefs.edit()
            .putBoolean("preferences_draw_non_allday_events_with_rects", settings.drawNonAllDayEventsWithRects)
            .putInt("non_allday_event_text_color", settings.nonAllDayEventTextColor)
            .putInt("preferences_date_text_size", settings.dateTextSize)
            .putInt("preferences_event_text_size", settings.eventTextSize)
            .putString("preferences_calendar_priorities", settings.calendarPriorities)
            .putInt("word_wrap_option", settings.wordWrapOption)
            .apply()
        settingsState.value = SettingsState(settings, this)
    }
}
