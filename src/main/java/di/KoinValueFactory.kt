package di

import android.content.SharedPreferences
import app.calendar.data.DateFormatter
import org.koin.core.context.GlobalContext

/** The recurrence picker's shared services, by kind: 24 the app's preferences, any other (25) the date formatter. */
class KoinValueFactory(val owner: Any?, val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        24 -> GlobalContext.get().get<SharedPreferences>()
        else -> DateFormatter.INSTANCE
    }
}
