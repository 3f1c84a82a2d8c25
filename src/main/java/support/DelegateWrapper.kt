package support

import android.content.Context
import android.content.SharedPreferences
import app.calendar2.AccountStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * A lazy lookup in the [component]'s Koin, chosen by [kind] (CalendarSettings' lazies): 23 the
 * app's preferences, 24 the account store, 25 the application context.
 */
class DelegateWrapper(private val component: KoinComponent, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        23 -> component.get<SharedPreferences>()
        24 -> component.get<AccountStore>()
        else -> component.get<Context>()
    }
}
