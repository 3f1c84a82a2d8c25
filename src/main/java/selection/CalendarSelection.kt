package selection

import android.content.SharedPreferences
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

/**
 * Which calendars the main views query. With "Sync visible calendars" on (allSelected), the drawer's
 * check boxes write Calendars.VISIBLE, so a query asks for no id list and keeps "visible=1"; with it
 * off, they store the ticked ids in "preferences_calendars_to_display" (selectedIds), which the
 * queries take. accountStore tells whether declined events are hidden (setting
 * "preferences_hide_declined").
 */
object CalendarSelection : KoinComponent {
    private val preferences: SharedPreferences get() = get()

    val allSelected: Boolean get() = preferences.getBoolean("preferences_sync_visible_calendars", true)
    val selectedIds: String? get() = preferences.getString("preferences_calendars_to_display", null)

    val accountStore = DeclinedFilter()

    class DeclinedFilter : KoinComponent {
        private val preferences: SharedPreferences by inject()

        fun isFilterEnabled(): Boolean = preferences.getBoolean("preferences_hide_declined", false)

        override fun getKoin(): Koin = GlobalContext.get()
    }

    override fun getKoin(): Koin = GlobalContext.get()
}
