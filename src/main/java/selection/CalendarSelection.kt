package selection

import android.content.SharedPreferences
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

/**
 * Which calendars the main views query. The main screen shows the calendars marked visible in the
 * calendar provider (the drawer's check boxes write Calendars.VISIBLE), so every query asks for all
 * of them (allSelected, no id list) and the provider query keeps "visible=1". accountStore tells
 * whether declined events are hidden (setting "preferences_hide_declined").
 */
object CalendarSelection : KoinComponent {
    val allSelected: Boolean = true
    val selectedIds: String? = null

    val accountStore = DeclinedFilter()

    class DeclinedFilter : KoinComponent {
        private val preferences: SharedPreferences by inject()

        fun isFilterEnabled(): Boolean = preferences.getBoolean("preferences_hide_declined", false)

        override fun getKoin(): Koin = GlobalContext.get()
    }

    override fun getKoin(): Koin = GlobalContext.get()
}
